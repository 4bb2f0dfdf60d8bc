/*
 * Fixed-capacity backing array; construction fails unless maxSize is positive.
 */
package app.util.geometry

class ObjectPool<T>(maxSize: Int) {

  private val pool: Array<Any?>

  private var size = 0

  init {
    require(maxSize > 0) { "The max pool size must be > 0" }
    pool = arrayOfNulls(maxSize)
  }
}
