package app.diary

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.flags.ColorRange
import app.ui.binding.MoodPanelBinding
import com.zhy.qianyan.R

/**
 * The diary editors' mood panel: a 0..100 slider whose dot takes the blended mood colour.
 * [SeekBarColorListener] writes the feel index and the colour into the activity's view model.
 */
class SliderPreviewFragment : Fragment() {
    var binding: MoodPanelBinding? = null

    val viewModel: Lazy<DiaryEditViewModel> = activityViewModels()

    /** From the light pink of the default mood to the app's main colour. */
    val lazyListener: Lazy<ColorRange> = lazy {
        ColorRange(Color.parseColor("#FFA3C9"), ContextCompat.getColor(requireContext(), R.color.main_color))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MoodPanelBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seekBar = binding!!.seekBar
        seekBar.setOnSeekBarChangeListener(SeekBarColorListener(this))
        // Once the bar is laid out, the thumb and its dot move to the diary's current feel.
        seekBar.post { seekBar.progress = viewModel.value.feelIndex }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
