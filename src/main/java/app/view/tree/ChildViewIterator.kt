package app.view.tree

import android.view.View
import android.view.ViewGroup

/**
 * 迭代一个 [ViewGroup] 的所有子 [View], 但是不会迭代子 [View] 的子 [View],
 * 需要手动使用类似 [RecursiveViewIterator] 的递归进行搜索.
 *
 * 实现了 [remove] 方法, 必须使用 [Iterator.remove] 删除当前 [View].
 */
class ChildViewIterator internal constructor(private val group: ViewGroup) : Iterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    fun remove() {
        group.removeViewAt(--index)
    }
}
