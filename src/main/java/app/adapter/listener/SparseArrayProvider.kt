/*
 * Factory function that returns a new, empty SparseArray on each call.
 */
package app.adapter.listener

import android.util.SparseArray

object SparseArrayProvider : () -> SparseArray<Any> {
    override fun invoke(): SparseArray<Any> = SparseArray()
}
