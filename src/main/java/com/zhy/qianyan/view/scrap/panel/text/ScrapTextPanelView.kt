/*
 * Slide-up panel holding a text editor: show() and hide() move the whole view with reused
 * translationY animators and share isHiding, so a show can interrupt a hide in progress. On every
 * edit, afterTextChanged lays the text out with StaticLayout at a fixed width and rebuilds
 * contentBuilder as the text plus a newline at each soft wrap. When that wrapped copy passes
 * maxLength, it cuts the editor text back. setContent and the clear button go through
 * setDefeatText, which sets the editor and rebuilds the same wrapped copy, and both text callbacks
 * refresh the count label.
 */
package com.zhy.qianyan.view.scrap.panel.text

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.view.scrap.panel.PanelCallback
import app.scrap.text.TextConfirmClickListener
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import app.ui.binding.LabeledTextBinding
import androidx.viewbinding.ViewBindings

class ScrapTextPanelView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0),
    TextWatcher {
    /**
     * True from the start of hide() until its animation ends or show() interrupts it; show() reads
     * it to tell a panel sliding out from one that is fully shown.
     */
    private var isHiding = false
    @JvmField
    var callback: PanelCallback? = null

    @JvmField
    val binding: LabeledTextBinding
    /**
     * Both animators are created on first use and reused on every call; the 500 offset is in
     * pixels, not dp.
     */
    private val mShowAnim by lazy { ObjectAnimator.ofFloat(this, "translationY", 500f, 0f) }
    private val mHideAnim by lazy { ObjectAnimator.ofFloat(this, "translationY", 0f, 500f) }
    private val mTextPaint by lazy {
        TextPaint().apply {
            typeface = Typeface.DEFAULT
            // 18 times the system display density gives the size in pixels, so it follows screen
            // density but not the user's font scale.
            textSize = 18f * Resources.getSystem().displayMetrics.density
        }
    }
    /**
     * Wrap width handed to StaticLayout: the screen width in pixels divided by a fixed factor and
     * truncated to Int; textAreaWidth holds the same value as a Float.
     */
    private val mWidthLimit by lazy {
        (DeviceInfoUtils.screenWidthInPx / 1.978022f).toInt()
    }
    private val mLineSpacingMultiplier = 1f

    /**
     * afterTextChanged and setDefeatText assign a fresh builder on every run, so anything holding
     * an older reference keeps a stale copy.
     */
    @JvmField
    var contentBuilder: StringBuilder = StringBuilder()             //拼接text填充
    /**
     * Limit on the wrapped copy, so inserted newlines count toward it as well as the typed
     * characters.
     */
    private val maxLength = 300
    private val textAreaWidth: Float

    init {
        val view = LayoutInflater.from(context).inflate(2131493533, this, false)
        addView(view)
        // Every required child has to be present, otherwise inflation fails
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296532) ?: throw missingView(2131296532)
        val cancelView = ViewBindings.findChildViewById<TextView>(view, 2131296648) ?: throw missingView(2131296648)
        val clearView = ViewBindings.findChildViewById<ImageView>(view, 2131296655) ?: throw missingView(2131296655)
        val editText = ViewBindings.findChildViewById<EditText>(view, 2131296889) ?: throw missingView(2131296889)
        val root = view as ConstraintLayout
        val confirmView = ViewBindings.findChildViewById<TextView>(view, 2131297823) ?: throw missingView(2131297823)
        val countView = ViewBindings.findChildViewById<TextView>(view, 2131298127) ?: throw missingView(2131298127)
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131298156) ?: throw missingView(2131298156)
        binding = LabeledTextBinding(contentLayout, cancelView, clearView, editText, root, confirmView, countView)

        // Clicks that no child consumes land on the root, so tapping the area around the content
        // dismisses the panel.
        root.setOnClickListener {
            hide()
        }
        textAreaWidth = DeviceInfoUtils.screenWidthInPx / 1.978022f
        // Clearing goes through setDefeatText so the count label and contentBuilder are reset
        // along with the editor.
        clearView.setOnClickListener {
            setDefeatText("")
        }
        // Hands over the wrapped copy, not the editor text, as a material, then dismisses.
        confirmView.setOnClickListener(TextConfirmClickListener(this))
        cancelView.setOnClickListener {
            hide()
        }

        editText.addTextChangedListener(this)
    }

    fun hide() {
        if (visibility != View.VISIBLE)
            return
        isHiding = true
        // The animator is shared across calls, so old listeners are dropped first; otherwise each
        // hide would add another end listener.
        mHideAnim.removeAllListeners()
        mHideAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Android also calls onAnimationEnd after a cancel, so an interrupted hide still
            // reaches this point and sets GONE.
            override fun onAnimationEnd(animation: Animator) {
                isHiding = false
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        mHideAnim.start()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val text = binding.editText.text.toString()
        // The layout is used only to find where lines break at mWidthLimit.
        val staticLayout = StaticLayout(
            text, mTextPaint, mWidthLimit, Layout.Alignment.ALIGN_NORMAL,
            mLineSpacingMultiplier, 0.0f, true
        )
        // Rebuild the text with a line break at every soft wrap of the layout
        contentBuilder = StringBuilder()
        // Number of source characters whose wrapped prefix still fits in maxLength; it becomes the
        // cut point if the whole wrapped copy is too long.
        var fitLength = 0
        for (i in text.indices) {
            val charAt = text.substring(i, i + 1)
            contentBuilder.append(charAt)
            // Checked after the character but before any newline for it, so newlines from earlier
            // wraps count: with 5 newlines already inserted, index 294 gives length 300 and
            // fitLength 295, while index 295 gives 301 and fitLength stays 295.
            if (contentBuilder.length <= maxLength) fitLength = i + 1
            // Only the first lineCount - 1 lines are tested, so no newline follows the last line:
            // "abcdef" laid out as "abcd" and "ef" has getLineEnd(0) = 4, so a newline goes after
            // index 3, giving "abcd\nef"; a line already ending in a hard "\n" gets none.
            for (j in 0 until staticLayout.lineCount - 1) {
                if (i == staticLayout.getLineEnd(j) - 1 && charAt != "\n") {
                    contentBuilder.append("\n")
                }
            }
        }
        if (contentBuilder.toString().length > maxLength) {
            val substring =
            text.substring(0, fitLength)
            // setText fires this watcher again, so the shortened text is wrapped and counted
            // afresh in a nested call.
            binding.editText.setText(substring)
            binding.editText.setSelection(fitLength)
        }
        // The label counts editor characters, not the wrapped copy, and is read after any
        // truncation.
        binding.label.text = context.getString(R.string.scrap_pad_line_hint, binding.editText.length())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.editText.removeTextChangedListener(this)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            // Updates the count while the text changes; afterTextChanged sets it again from the
            // editor afterwards.
            binding.label.text = context.getString(R.string.scrap_pad_line_hint, s.length)
        }
    }

    fun show() {
        // Returns only when fully shown; a panel that is mid-hide is treated as hidden and brought
        // back.
        if (visibility == View.VISIBLE && !isHiding) {
            return
        }
        if (isHiding) {
            isHiding = false
            // Cancelling runs the hide listener's onAnimationEnd, which sets GONE, so visibility
            // must be set to VISIBLE after this call and not before.
            mHideAnim.cancel()
        }
        visibility = View.VISIBLE
        // The show animator always starts from 500, so an interrupted hide jumps to that offset
        // before sliding up.
        mShowAnim.start()
    }


    fun setCallback(callback: PanelCallback) {
        this.callback = callback
    }


    fun setContent(content: String) {
        setDefeatText(content)
    }
    /**
     * Rebuilds the wrapped copy from the text the editor holds after setting it, in the same way
     * as afterTextChanged.
     */
    fun setDefeatText(text:String){
        // setText runs afterTextChanged, which may already shorten the text to fit maxLength,
        // hence the read-back below.
        binding.editText.setText(text)
        val shown = binding.editText.text.toString()
        binding.editText.setSelection(minOf(shown.length, maxLength))
        binding.label.text = context.getString(R.string.scrap_pad_line_hint, shown.length)
        val staticLayout = StaticLayout(
            shown, mTextPaint, mWidthLimit, Layout.Alignment.ALIGN_NORMAL,
            mLineSpacingMultiplier, 0.0f, true
        )
        // Rebuild the text with a line break at every soft wrap of the layout
        contentBuilder = StringBuilder()
        for (i in shown.indices) {
            val charAt = shown.substring(i, i + 1)
            contentBuilder.append(charAt)
            for (j in 0 until staticLayout.lineCount - 1) {
                if (i == staticLayout.getLineEnd(j) - 1 && charAt != "\n") {
                    contentBuilder.append("\n")
                }
            }
        }
    }

}
