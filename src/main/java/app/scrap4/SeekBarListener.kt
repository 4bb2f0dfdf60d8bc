/*
 * Moves the ViewPager to the seek bar's progress, with the default smooth scroll, only when the
 * user drags the bar. Progress set in code is ignored, so updates from PageChangeListener do not
 * loop back.
 */
package app.scrap4

import android.widget.SeekBar
import app.ui.binding.SeekBarPagerBinding

class SeekBarListener(val binding: SeekBarPagerBinding) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            binding.pager.setCurrentItem(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
