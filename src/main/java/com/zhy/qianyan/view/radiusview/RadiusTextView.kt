/*
 * A text view whose drawing is delegated to a RadiusDrawHelper built from the same XML attributes;
 * the helper is refreshed after each layout pass and after each background color change.
 */
package com.zhy.qianyan.view.radiusview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import radius.RadiusDrawHelper

class RadiusTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {

    val mHelper: RadiusDrawHelper = RadiusDrawHelper(this, context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mHelper.refresh()
    }

    fun setTvBackground(backgroundColor: Int) {
        mHelper.backgroundColor = backgroundColor
        mHelper.refresh()
    }
}
