/*
 * Drives drag-to-reorder in the channel grid. ItemTouchHelper asks for movement flags and reports
 * each step of a drag through onMove; this class forwards the allowed moves, plus the drag's start
 * and end, to the owner's callback. data is read by adapter position, so the owner must reorder it
 * in step with the adapter, or later checks look at the wrong tabs.
 */
package com.oblevel.sdk.news.ui.channel

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.data.bean.TabBean

/**
 * Lets the channel grid's items be dragged to a new place in any direction. A fixed (inactive)
 * channel is neither dragged nor displaced.
 */
class ItemDragHelperCallBack(
    private val data: List<TabBean>,
    private val callBack: OnHelperCallBack
) : ItemTouchHelper.Callback() {

    interface OnHelperCallBack {
        fun onMove(fromPosition: Int, targetPosition: Int)
        fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder, actionState: Int)
        fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        // A position of -1 means the holder has no adapter position yet, so no drag starts.
        // Inactive channels get no flags and cannot be picked up.
        if (position < 0 || data[position].inactive) return 0
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // Swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Refusing an inactive target keeps a dragged channel from taking a fixed channel's place.
        // Returning true tells ItemTouchHelper that the swap happened.
        if (from < 0 || to < 0 || data[to].inactive) return false
        callBack.onMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state arrives with a null holder when a drag ends; that end is reported through
        // clearView instead.
        if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            callBack.onSelectedChanged(viewHolder, actionState)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super restores the view's drag-time translation and elevation before the owner restyles
        // it.
        super.clearView(recyclerView, viewHolder)
        callBack.clearView(recyclerView, viewHolder)
    }
}
