/*
 * Maps a picture position to move flags: a non-empty item gets 15, an empty one gets 0.
 */
package app.teenager


class ItemHasTextFunction(arity: Int, val receiver: Any, owner: Class<*>, name: String?, signature: String?, flags: Int)
    : Function1<Int,Int> {
    override fun invoke(i: Int): Int {
        val diary = receiver as DiaryEditFragment
        // 非空条目返回全部四个方向的标志，空条目不可移动
        return if (diary.getPictureAdapter().items[i].length > 0) 15 else 0
    }
}
