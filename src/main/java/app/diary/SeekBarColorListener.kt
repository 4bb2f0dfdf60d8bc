/*
 * Recolours and moves a preview bubble as a SeekBar moves, blending between the start and end
 * colours of the panel's ColorRange. The blended colour and the raw progress are written to the
 * panel's view model, which is then told a new colour is available. The touch start and stop
 * callbacks do nothing.
 */
package app.diary

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.SeekBar
import app.event.Event
import app.flags.ColorRange
import app.signing.DensityUtils

class SeekBarColorListener(private val panel: SliderPreviewFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
        val width = panel.binding!!.view.width

        // Centres the preview over the thumb: the thumb's left edge in the bar, plus the bar's x,
        // minus half the preview width.
        panel.binding!!.view.x =
            (seekBar.thumb.bounds.left + seekBar.x - width / 2).toFloat()

        // Progress is divided by 100, so 100 gives the end colour exactly. Example: red from 0 to
        // 200 at progress 25 gives 200 × 0.25 + 0.5 = 50.5, truncated to 50.
        val rate = value.toFloat() / 100
        val range: ColorRange = panel.lazyListener.value
        val startRed = Color.red(range.startColor)
        val endRed = Color.red(range.endColor)
        val startBlue = Color.blue(range.startColor)
        val endBlue = Color.blue(range.endColor)
        val startGreen = Color.green(range.startColor)
        val endGreen = Color.green(range.endColor)
        val color = Color.argb(
            0xff,
            ((endRed - startRed) * rate + 0.5 + startRed).toInt(),
            ((endGreen - startGreen) * rate + 0.5 + startGreen).toInt(),
            ((endBlue - startBlue) * rate + 0.5 + startBlue).toInt()
        )
        val drawable = GradientDrawable().apply {
            cornerRadius = (DensityUtils.dp2px(99)).toFloat()
            setColor(color)
        }
        panel.binding!!.view.background = drawable
        // Masking drops the alpha byte, so 0xFF3366CC is formatted as "#3366CC".
        val hexColorString = String.format("#%06X", (0xFFFFFF and color))
        panel.viewModel.value.feelIndex = value
        panel.viewModel.value.moodColor = hexColorString
        panel.viewModel.value.updateState(
            newColor = Event(Unit)
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
