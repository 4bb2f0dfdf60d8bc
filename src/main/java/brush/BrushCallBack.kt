package brush

/** Told when the brush layer is tapped without drawing. */
interface BrushCallBack {
    fun onBrushTouch()
}
