package com.zhy.qianyan.im.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.signing.DensityUtils

/** The gap between the warm-up emoticons of the bar. */
class WarmUpItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = DensityUtils.dp2px(view.context, 8F)
    }
}
