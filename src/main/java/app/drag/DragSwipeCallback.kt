/*
 * Lets RecyclerView rows be dragged through ItemTouchHelper. Each row's allowed drag directions
 * come from dragFlagsProvider, moveAllowed can veto each step of a drag, and no swipe directions
 * are ever granted.
 */
package app.drag

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

class DragSwipeCallback(
    val dragFlagsProvider: (position: Int) -> Int,
    val moveAllowed: (from: Int, to: Int) -> Boolean
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        // NO_POSITION (-1) is passed on unchanged. Example: UP|DOWN = 3 packs to (3 shl 16) or 3 =
        // 196611.
        val dragFlags = dragFlagsProvider(position)
        // 拖拽标志同时放在拖拽位与空闲位，没有滑动标志
        return (dragFlags shl 16) or dragFlags
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (!moveAllowed(from, to)) return false
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
