package app.util.geometry

/**
 * Creation is limited to this module; coordinates are fixed after construction.
 */
class FloatPoint internal constructor(// 定位 X 轴
  val x: Float,
  // 定位 Y 轴
  val y: Float
)
