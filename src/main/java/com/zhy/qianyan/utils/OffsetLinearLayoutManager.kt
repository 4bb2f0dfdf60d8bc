package com.zhy.qianyan.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose scroll offset counts the real heights of the items above the first one
 * shown, as OffsetGridLayoutManager does for grids.
 */
class OffsetLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val heightMap: MutableMap<Int, Int> = mutableMapOf()

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val view = getChildAt(i)!!
            heightMap[getPosition(view)] = view.height
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        val firstItemTop = findFirstVisibleItemPosition()
        val firstChild = findViewByPosition(firstItemTop)!!
        var result = -firstChild.y.toInt()
        for (i in 0 until firstItemTop) {
            result += heightMap[i] ?: 0
        }
        return result
    }
}
