/*
 * Walks nested iterators depth-first and in pre-order, yielding each element before that element's
 * children. The stack of unfinished parent iterators lives in parents.
 */
package app.view.tree

/**
 * 自定义递归迭代器
 *
 * 使用 [ViewChildrenMapper] 进行 [View] -> [ChildViewIterator] 映射
 */
class RecursiveViewIterator<T> (
    initialIterator: Iterator<T>,
): Iterator<T> {
    private var current = initialIterator
    private val parents: MutableList<Iterator<T>> = mutableListOf()

    override fun hasNext() = current.hasNext()

    /**
     * With A's children [B(C), D]: next gives B and descends into B's children. Then it gives C,
     * whose iterator is exhausted, so it pops back to A's iterator. D comes next. hasNext checks
     * only current, so exhausted iterators must be popped here.
     */
    override fun next(): T {
        val value = current.next()
        @Suppress("UNCHECKED_CAST")
        val currentAgain = with(ViewChildrenMapper) { value.map() } as Iterator<T>?
        if (currentAgain?.hasNext() == true) {
            parents += current
            current = currentAgain
        } else if (!current.hasNext() && parents.isNotEmpty()) {
            do {
                current = parents.last()
                parents.removeAt(parents.lastIndex)
            } while (!current.hasNext() && parents.isNotEmpty())
        }
        return value
    }
}
