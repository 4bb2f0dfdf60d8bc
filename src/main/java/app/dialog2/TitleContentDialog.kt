/*
 * A dialog fragment that shows a title and content taken from its arguments, sets its width to 80%
 * of the display and attaches DismissClickListener to the image. The texts are filled in
 * onCreateView, and the width is set in onStart.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageDualTextLayoutBinding
import app.ui.sheet2.BaseActivityFragment
import com.zhy.qianyan.core.utils.DeviceInfoUtils

class TitleContentDialog : BaseActivityFragment() {
    private var binding: ImageDualTextLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageDualTextLayoutBinding.inflate(inflater, container, false)
        // Each text uses its resource id if one is present. getInt returns 0 for a missing key,
        // which falls back to the plain string key and then to an empty string. The title goes
        // into subtitleText and the content into titleText.
        arguments?.let {
            val titleRes = it.getInt("title_id")
            binding!!.subtitleText.text =
                if (titleRes != 0) getString(titleRes) else it.getString("title") ?: ""
            val contentRes = it.getInt("content_id")
            binding!!.titleText.text =
                if (contentRes != 0) getString(contentRes) else it.getString("content")
                    ?: ""
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // At 720 px display width this gives 576 px, with the height wrapping the content.
        val maxWidth =
            (DeviceInfoUtils.getDisplayMetrics(requireContext()).widthPixels * 0.8f).toInt()
        dialog?.window?.let {
            it.setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.imageView.setOnClickListener(DismissClickListener(this))
    }
}
