/*
 * A LinearLayout row holding two link-aware text views whose clicks share one callback. A click on
 * either text runs onClickAction unless skipNextClick is set; in that case the click is swallowed
 * and the flag is cleared.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R

class DiaryTranslateItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    lateinit var originalText: TextView
    lateinit var englishText: TextView

    @JvmField
    var onClickAction: (() -> Unit)? = null

    @JvmField
    var skipNextClick = false

    init {
        // With a root given and no attachToRoot argument, the layout's children attach directly to
        // this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.diary_translate_item, this)
        originalText = findViewById<TextView>(R.id.original).apply {
            highlightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            // LinkMovementMethod lets clickable spans in the text receive taps, and highlightColor
            // tints the span being pressed.
            movementMethod = LinkMovementMethod.getInstance()
        }
        englishText = findViewById<TextView>(R.id.english).apply {
            highlightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            movementMethod = LinkMovementMethod.getInstance()
        }
        originalText.setOnClickListener(this)
        englishText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.original, R.id.english -> {
                // The flag works once per setting. If skipNextClick is true, the first click only
                // resets it, and the next click invokes onClickAction.
                if (skipNextClick) {
                    skipNextClick = false
                } else {
                    onClickAction?.invoke()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
