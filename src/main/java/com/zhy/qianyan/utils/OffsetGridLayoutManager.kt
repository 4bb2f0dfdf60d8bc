/*
 * Grid layout manager that works out the vertical scroll offset from cached item heights. After
 * each layout pass, onLayoutCompleted records the height of every attached child under its adapter
 * position. computeVerticalScrollOffset then adds the heights cached for all positions before the
 * first visible one to how far that item sits above the top.
 */
package com.zhy.qianyan.utils

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetGridLayoutManager(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {

    private val heightMap: MutableMap<Int, Int> = mutableMapOf()

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // 存储每个itemView的高度
        for (i in 0 until childCount) {
            val view = getChildAt(i)!!
            heightMap[getPosition(view)] = view.height
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        // 首个itemView的position
        val firstItemTop = findFirstVisibleItemPosition()
        // 首个itemView
        val firstChild = findViewByPosition(firstItemTop)!!
        // 首个itemView已滚动出Window的高度
        var result = -firstChild.y.toInt()
        // 在所有itemView的高度，累加已缓存的itemView的高度
        for (i in 0 until firstItemTop) {
            // A position that has never been laid out counts as 0, so the offset stays low until
            // those items have been seen.
            result += heightMap[i] ?: 0
        }
        return result
    }
}
