/*
 * Fixed-capacity stack of reusable instances: release pushes an instance, and pop returns the
 * latest one released, or null when the pool is empty.
 */
package util.pool

open class ObjectPool<T : Any>(maxSize: Int) {

    private val items: Array<Any?>
    private var size: Int = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    open fun pop(): T? {
        @Suppress("UNCHECKED_CAST")
        if (size > 0) {
            val lastIndex = size - 1
            val item = items[lastIndex]
            // Clearing the slot stops the pool from holding on to popped objects.
            items[lastIndex] = null
            size--
            return item as T
        }
        return null
    }

    open fun release(instance: T): Boolean {
        // An identity check across all slots rejects a double release; when the pool is full,
        // release returns false and keeps nothing.
        if(items.any { it === instance }){
            throw IllegalStateException("Already in the pool!")
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
