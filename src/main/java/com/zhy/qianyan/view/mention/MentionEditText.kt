/*
 * Edit text that forwards each selection change to one callback after the base class handles it.
 */
package com.zhy.qianyan.view.mention

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MentionEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    private var selectionListener: ((start: Int, end: Int) -> Unit)? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // The safe call also covers selection changes that happen before any listener is set.
        selectionListener?.invoke(selStart, selEnd)
    }

    fun setOnSelectionChangedListener(block: (selStart: Int, selEnd: Int) -> Unit) {
        selectionListener = block
    }
}
