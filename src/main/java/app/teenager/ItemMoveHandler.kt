/*
 * Swaps picture items i and j in the fragment's adapter, tells the adapter the item moved and
 * returns true. The receiver must be a DiaryEditFragment.
 */
package app.teenager

import java.util.Collections

class ItemMoveHandler(arity: Int, val receiver: Any, owner: Class<*>, name: String?, signature: String?, flags: Int)
    : Function2<Int,Int,Boolean> {
    override fun invoke(i: Int, j: Int): Boolean {
        val diary = receiver as DiaryEditFragment
        // A move to or from an empty slot is refused and leaves the list unchanged.
        val result = if (diary.getPictureAdapter().items[i].length == 0 || diary.getPictureAdapter().items[j].length == 0) {
            false
        } else {
            Collections.swap(diary.getPictureAdapter().items, i, j)
            diary.getPictureAdapter().notifyItemMoved(i, j)
            true
        }
        return result
    }
}
