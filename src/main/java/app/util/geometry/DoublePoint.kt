package app.util.geometry

/**
 * 双精度点
 *
 * @param x X 轴
 * @param y Y 轴
 */
class DoublePoint(val x: Double, val y: Double)
