package app.teenager

import java.util.Collections
import kotlin.jvm.internal.FunctionReference

class ItemMoveHandler(arity: Int, a: Any, owner: Class<*>, name: String?, signature: String?, flags: Int)
    : FunctionReference(arity, a, owner, name, signature, flags), Function2<Int,Int,Boolean> {
    override fun invoke(i: Int, j: Int): Boolean {
        val diary = receiver as DiaryEditFragment
        // A move touching an empty item is refused and the list stays unchanged.
        val result = if (diary.pictureAdapter.items[i].length == 0 || diary.pictureAdapter.items[j].length == 0) {
            false
        } else {
            // The swap comes before the notification so the adapter sees the new order.
            Collections.swap(diary.pictureAdapter.items, i, j)
            diary.pictureAdapter.notifyItemMoved(i, j)
            true
        }
        return result
    }
}
