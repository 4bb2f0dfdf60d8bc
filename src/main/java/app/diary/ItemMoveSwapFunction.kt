/*
 * Drag handler for EditDiaryFragment's items. It swaps two pictures and notifies the move,
 * returning true.
 */
package app.diary

import java.util.Collections

class ItemMoveSwapFunction(private val fragment : EditDiaryFragment) : Function2<Int, Int, Boolean> {

     override fun invoke(fromPosition: Int, toPosition: Int): Boolean {
        val items = fragment.adapter.items
        // If either item is empty, nothing moves and it returns false.
        return if (items[fromPosition].length == 0 || items[toPosition].length == 0) {
            false
        } else {
            Collections.swap(fragment.adapter.items, fromPosition, toPosition)
            fragment.adapter.notifyItemMoved(fromPosition, toPosition)
            true
        }
    }
}
