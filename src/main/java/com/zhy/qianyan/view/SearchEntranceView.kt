/*
 * Inflates the search entrance layout into this frame and shows the text from the first
 * SearchEntranceView styleable attribute in its input field.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zhy.qianyan.R

class SearchEntranceView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_search_entrance, this)
        val textTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchEntranceView)
        // When the attribute is absent this is null, which leaves the field showing no text.
        val text = textTypedArray.getText(0)
        textTypedArray.recycle()

        findViewById<TextView>(R.id.input_field).text = text
    }
}
