/*
 * Binds each source and translation pair of a diary to two text views, and turns a tap on either
 * view into either a link click or a shared content callback. The owner sets the callback with
 * setContentClick, which is read at tap time. setType(false) clips both views to two lines; it is
 * read in convert, so it affects only rows bound after the call. Each view gets its own touch
 * listener that maps the point where the finger lifts to a character offset.
 */
package com.zhy.qianyan.diary.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.diary.bean.DiaryBean
import com.zhy.qianyan.utils.formatAit

class DiaryContentAdapter(data: MutableList<DiaryBean.TranslateBean>) :
    BaseQuickAdapter<DiaryBean.TranslateBean, BaseViewHolder>(R.layout.item_diary_content, data) {

    /**
     * Runs when a tap lands on text that has no ClickableSpan; when null, such taps are ignored.
     */
    private var mContentClick: (() -> Unit)? = null
    /**
     * When false, convert caps both views at two lines; when true, convert leaves maxLines
     * untouched.
     */
    private var mShowAll = true
    fun setType(showAll: Boolean) {
        mShowAll = showAll
    }

    fun setContentClick(body: () -> Unit) {
        mContentClick = body
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: DiaryBean.TranslateBean) {
        val tvSrc = holder.getView<TextView>(R.id.tvSrc)
        val tvDst = holder.getView<TextView>(R.id.tvDst)
        // The listener returns true for every event and consumes it, so the TextView never handles
        // its own touches; spans are clicked only through this code on ACTION_UP.
        tvSrc.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val action = event.action
                val textView = v as TextView
                val text = textView.text

                if (action == MotionEvent.ACTION_UP) {
                    var x = event.x.toInt()
                    var y = event.y.toInt()

                    // Moves the touch point from view coordinates into text-layout coordinates by
                    // subtracting padding and then adding scroll. Example: a touch at y=40 with
                    // 12px top padding and no scroll probes layout y=28.
                    x -= textView.totalPaddingLeft
                    y -= textView.totalPaddingTop

                    x += textView.scrollX
                    y += textView.scrollY

                    val layout = textView.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())

                    // Looks up spans only at the single offset under the finger. Text that is
                    // neither a SpannedString nor a SpannableString gives null, and then neither a
                    // link nor the callback runs.
                    val links =
                        if (text is SpannedString) text.getSpans(
                            off,
                            off,
                            ClickableSpan::class.java
                        ) else if (text is SpannableString) text.getSpans(
                            off,
                            off,
                            ClickableSpan::class.java
                        ) else null
                    // An empty array means plain text was hit, so the content callback fires;
                    // otherwise only the first span at that offset is clicked.
                    if (links != null && links.isEmpty()) {
                        mContentClick?.invoke()
                    } else if (links != null) {
                        links.first().onClick(textView)
                    }
                }
                return true
            }
        })
        tvSrc.text = item.src.formatAit()

        // Uses the same hit-testing as the source view, applied to the translation.
        tvDst.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val action = event.action
                val textView = v as TextView
                val text = textView.text

                if (action == MotionEvent.ACTION_UP) {
                    var x = event.x.toInt()
                    var y = event.y.toInt()

                    x -= textView.totalPaddingLeft
                    y -= textView.totalPaddingTop

                    x += textView.scrollX
                    y += textView.scrollY

                    val layout = textView.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())

                    val links =
                        if (text is SpannedString) text.getSpans(
                            off,
                            off,
                            ClickableSpan::class.java
                        ) else if (text is SpannableString) text.getSpans(
                            off,
                            off,
                            ClickableSpan::class.java
                        ) else null
                    if (links != null && links.isEmpty()) {
                        mContentClick?.invoke()
                    } else if (links != null) {
                        links.first().onClick(textView)
                    }
                }
                return true
            }
        })
        tvDst.text = item.dst.formatAit()
        if (!mShowAll) {
            tvSrc.maxLines = 2
            tvDst.maxLines = 2
        }
    }

}
