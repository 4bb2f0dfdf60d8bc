/*
 * Shows a dialog holding a single image that closes the dialog when tapped. The fragment is its
 * own click listener and routes each click by view id.
 */
package club.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.diary.selectfriend.BaseDialogFragment
import app.ui.binding.ImageOnlyBinding
import com.zhy.qianyan.R

class InfoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var _binding: ImageOnlyBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ImageOnlyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setOnClickListener(this)
    }

    /**
     * Only the image is registered, so any other id falls through and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.image -> dismiss()
        }
    }

}
