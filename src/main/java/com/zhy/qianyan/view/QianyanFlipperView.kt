/*
 * Builds a rotating ticker of messages inside a single ViewFlipper that the constructor adds with
 * the in and out animations from R.anim. setData rebuilds the ticker with one row per MessageItem:
 * a tag, a one-line content with colored pieces, and a chevron. setData also stores the list in
 * messages, so the flipper's child index lines up with the list index. The click handler from
 * setOnClickListenerWithKeyword relies on that match. Each setData call stops flipping and clears
 * the old rows first.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.MessageItem
import app.signing.DensityUtils

class QianyanFlipperView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Only child of this layout. Each child of the flipper is one message row, in the same order
     * as messages.
     */
    val flipper = ViewFlipper(context)
    /**
     * Replaced by setData and read on click to map displayedChild back to an item. It is empty
     * until setData is first called.
     */
    var messages: List<MessageItem> = emptyList()
    init {
        flipper.setInAnimation(context, R.anim.slide_in_bottom)
        flipper.setOutAnimation(context, R.anim.slide_out_top)
        // Width 0 with left and right constrained to the parent makes the flipper fill the width
        // minus the margins. Height matches the parent.
        val layoutParams = ConstraintLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.setMargins(DensityUtils.floatDpToPx(16f),0,DensityUtils.floatDpToPx(6f),0)
        }
        layoutParams.topToTop = PARENT_ID
        layoutParams.bottomToBottom = PARENT_ID
        layoutParams.rightToRight = PARENT_ID
        layoutParams.leftToLeft = PARENT_ID
        addView(flipper,layoutParams)
    }

    fun setData(data:List<MessageItem>){
        flipper.apply {
            // Stopping before removing views keeps auto-flip from running over a list being
            // rebuilt. removeAllViews drops the rows of the previous call.
            stopFlipping()
            removeAllViews()
        }
        messages = data
        if(data.isNotEmpty()){
            data.forEach {
                val item = ConstraintLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT,MATCH_PARENT)
                }
                val tagParams = ConstraintLayout.LayoutParams(WRAP_CONTENT,MATCH_PARENT).apply {
                    leftToLeft = PARENT_ID
                }
                val tagTV = TextView(context).apply {
                    // The tag takes the id R.id.user_name so the content view can anchor
                    // leftToRight to it. Every row reuses the same ids, which works because each
                    // row is its own ConstraintLayout.
                    id = R.id.user_name
                    layoutParams = tagParams
                    text = it.tagName
                    gravity = Gravity.CENTER_VERTICAL
                    setTextColor(Color.parseColor("#8F60FF"))
                    setPadding(0,0,DensityUtils.dp2px(8),0)
                }
                item.addView(tagTV)
                // Content sits between the tag and the chevron
                val contentParams = ConstraintLayout.LayoutParams(0,WRAP_CONTENT).apply {
                    leftToRight = R.id.user_name
                    // R.id.more is the chevron added later in this row. ConstraintLayout resolves
                    // constraints by id at layout time, so the order of addView calls here doesn't
                    // matter.
                    rightToLeft = R.id.more
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                }
                val contentTV = TextView(context).apply {
                    layoutParams = contentParams
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                // All pieces are joined first so one span string covers the whole line. For
                // example, the pieces "Hi " and "there" give "Hi there", of length 8.
                var allText = ""
                it.contentList.forEach { content->
                    allText+=content.text
                }
                val span = SpannableString(allText)
                var offset = 0
                it.contentList.forEach { content->
                    val colorSpan = ForegroundColorSpan(Color.parseColor(content.color))
                    // The offset is the total length of the pieces before this one, so each piece
                    // lands on its own position. An empty piece gives start == end and is skipped.
                    val start = offset
                    // With "Hi " then "there", the first piece covers 0..3 and the second 3..8,
                    // each taking its own content.color.
                    val end = start + content.text.length
                    offset = end
                    if (start < 0) return@forEach
                    if (start >= end) return@forEach
                    // allText was built from the same pieces in the same order, so end reaches
                    // allText.length only on the last non-empty piece.
                    if (end > allText.length) return@forEach
                    span.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                contentTV.text = span
                item.addView(contentTV)
                val chevron = ImageView(context).apply {
                    id = R.id.more
                    setImageResource(R.drawable.ic_chevron_right_24)
                    scaleType = ImageView.ScaleType.FIT_END
                }
                val chevronLayoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT,MATCH_PARENT).apply {
                    setMargins(0,DensityUtils.dp2px(10),0,DensityUtils.dp2px(10))
                    rightToRight = PARENT_ID
                }
                item.addView(chevron,chevronLayoutParams)
                flipper.addView(item)
            }
            // Rows change every 3000 ms. Flipping starts only when there is at least one row.
            flipper.flipInterval = 3000
            flipper.startFlipping()
        }else{
            // With an empty list the flipper holds one centered placeholder and is not started.
            // messages is empty then, so a click finds no item and calls no listener.
            val textView = TextView(context)
            textView.text = "这里空间静悄悄~"
            textView.gravity = Gravity.CENTER
            flipper.addView(textView,ConstraintLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT))
        }
        // The background is set on every call, for empty and non-empty lists alike.
        setBackgroundColor(ContextCompat.getColor(context,R.color.diary_background))
    }

    fun setOnClickListenerWithKeyword(listener: (item: MessageItem) -> Unit) {
        setOnClickListener {
            // The listener gets the item whose row is showing now. getOrNull turns an index with
            // no item, such as the placeholder's, into a no-op.
            messages.getOrNull(flipper.displayedChild)?.let(listener)
        }
    }

}
