/*
 * Pool of at most 12 instances whose pop and release run under one private lock, so several
 * threads can share it.
 */
package util.pool

class SynchronizedObjectPool<T: Any>: ObjectPool<T>(12) {
    private val lock = Any()
    override fun pop(): T? {
        synchronized(lock) {
            return super.pop()
        }
    }
    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
