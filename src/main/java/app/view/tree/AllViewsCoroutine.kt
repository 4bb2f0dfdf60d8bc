package app.view.tree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

/**
 * 使用它需要挂起 ([suspend]), 然后由 [RecursiveViewIterator] 中的 [next] 重组迭代.
 */
suspend fun SequenceScope<View>.allViewsCoroutine(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(RecursiveViewIterator(ChildViewIterator(view)))
    }
}
