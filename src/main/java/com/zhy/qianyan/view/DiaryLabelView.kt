/*
 * A LinearLayout that rewrites the margins of any layout params it receives and holds a
 * label-modify callback.
 */
package com.zhy.qianyan.view

import android.view.ViewGroup
import android.widget.LinearLayout
import app.signing.DensityUtils

class DiaryLabelView protected constructor() : LinearLayout(null) {

    @JvmField
    var onLabelModifyListener: ((Boolean, Int) -> Unit)? = null

    /**
     * Non-null params must be MarginLayoutParams or the cast throws; the caller's object is
     * changed in place before super stores it, and null passes through untouched.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params != null) {
            (params as ViewGroup.MarginLayoutParams).setMargins(
                DensityUtils.dp2px(10),
                DensityUtils.dp2px(6),
                DensityUtils.dp2px(10),
                DensityUtils.dp2px(0)
            )
        }
        super.setLayoutParams(params)
    }

    fun setOnLabelModifyListener(block: (Boolean, Int) -> Unit) {
        onLabelModifyListener = block
    }
}
