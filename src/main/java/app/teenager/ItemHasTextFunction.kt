package app.teenager

import kotlin.jvm.internal.FunctionReference

class ItemHasTextFunction(arity: Int, a: Any, owner: Class<*>, name: String?, signature: String?, flags: Int)
    : FunctionReference(arity, a, owner, name, signature, flags), Function1<Int,Int> {
    override fun invoke(i: Int): Int {
        // The bound receiver must be a DiaryEditFragment or the cast throws.
        val diary = receiver as DiaryEditFragment
        // 非空条目返回全部四个方向的标志，空条目不可移动
        return if (diary.pictureAdapter.items[i].length > 0) 15 else 0
    }
}
