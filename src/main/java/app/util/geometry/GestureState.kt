/*
 * Holds mutable start and end coordinates plus a dragging flag, initially zero and false.
 */
package app.util.geometry

class GestureState {
  /**
   * 开始X
   */
  var startX: Float = 0.0f

  /**
   * 起始Y
   */
  var startY: Float = 0.0f

  /**
   * 结束X
   */
  var endX: Float = 0.0f

  /**
   * 结束Y
   */
  var endY: Float = 0.0f

  var dragging: Boolean = false
}
