/*
 * Shows diary text with spans built from parsed indexes, either cut to five lines with a "…全文"
 * tail or in full. The init block inflates the layout and sets the inner TextView so its spans get
 * taps. setContent then parses the content with parseNumber, picks a truncated or full spannable,
 * and routes the span lambda to the stored onMoreClick. The expanded flag stops the collapsed
 * branches from invoking onMoreClick more than once, and the first flag lets the parent delay the
 * first setContent until after layout.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.qianyan.R
import app.text.getSpannableString
import app.text.parseNumber
import java.util.concurrent.atomic.AtomicBoolean

class DiaryContentTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defaultStyleAttr: Int = 0
) : FrameLayout(context, attrs, defaultStyleAttr) {

    private val contentText: TextView
    private val expandHint: TextView
    fun setContent(
        content: String,
        expand: Boolean, onMoreClick: Function0<Unit>?
    ) {
        this.onMoreClick = onMoreClick
        // A space is added before parsing; parseNumber yields a pair of display text and an index
        // list, and that list is handed on to getSpannableString.
        val temp = (content + " ").parseNumber()
        val text = temp.first
        val indexes = temp.second
        contentText.text = text
        if (!expand) {
            contentText.maxLines = 10
            // lineCount depends on the layout that already exists, which is why the parent posts
            // the very first call.
            if (contentText.lineCount > 5) {
                // getLineEnd(4) is the end offset of the fifth line; with no layout yet, at most
                // the first 250 characters are used.
                val lineEnd:Int = contentText.layout?.getLineEnd(4) ?:contentText.text.length.coerceAtMost(250)
                // Trim the end of the fifth line to make room for "…全文"
                val removeSymbol = if (text.substring(lineEnd - 1, lineEnd) == "\n") 1 else 5
                // Example: the fifth line ends at offset 120 and its last character is not a
                // newline, so 5 characters are cut and the text becomes the first 115 characters
                // plus "…全文"; a trailing newline costs only 1 character.
                contentText.text = (text.substring(0, lineEnd - removeSymbol) + "…全文").getSpannableString(
                    indexes
                ) {
                    // Raises maxLines and invokes onMoreClick only on the first call, since
                    // expanded is set afterwards.
                    contentText.maxLines = 10000
                    if (!expanded) this.onMoreClick?.invoke()
                    expanded = true
                }
            } else {
                contentText.text = text.getSpannableString(indexes) {
                    if (!expanded) this.onMoreClick?.invoke()
                    expanded = true
                }
            }
        } else {
            contentText.text = text.getSpannableString(indexes) {
                contentText.maxLines = 10000
                if (expandHint.visibility == VISIBLE) {
                    expandHint.visibility = GONE
                    contentText.maxLines = 10000
                    this.onMoreClick?.invoke()
                }
            }
        }
        expandHint.visibility = GONE
    }

    private var onMoreClick: Function0<Unit>? = null
    var expanded = false

    /**
     * Starts true; DiaryContentWithoutImageView flips it with getAndSet so only its first
     * setContent is posted.
     */
    var first = AtomicBoolean(true)


    init {
        LayoutInflater.from(context).inflate(R.layout.view_diary_content_text, this)
        contentText = findViewById(R.id.content_text)
        contentText.run {
            // A transparent highlight keeps tapped spans from being tinted.
            highlightColor = ContextCompat.getColor(context, com.google.android.material.R.color.transparent)
            movementMethod = LinkMovementMethod.getInstance()
            // A tap outside any span also calls onMoreClick.
            setOnClickListener { onMoreClick?.invoke() }

        }
        expandHint = findViewById(R.id.expand_hint)
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
