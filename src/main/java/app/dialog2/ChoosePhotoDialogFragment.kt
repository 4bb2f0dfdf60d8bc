/*
 * Lets the user pick a photo from a bottom dialog and hands its path to the host. The permission
 * request's callback yields a path, which handleImagePath either returns directly or routes
 * through the crop screen. CropResultCallback brings the cropped path back, so each success ends
 * in returnImageResult, result code 2 and a dismissal.
 */
package app.dialog2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.flags.PermissionRequester
import app.ui.sheet2.ActivityResultListener
import com.luck.picture.lib.config.PictureMimeType
import com.zhy.qianyan.R
import app.ui.binding.FragmentPhotoBottomBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.didi.drouter.api.DRouter

class ChoosePhotoDialogFragment : InjectableFragment(), View.OnClickListener {

    var binding: FragmentPhotoBottomBinding? = null

    /**
     * Missing arguments and a missing key both read as true, so cropping and compression stay on
     * unless a caller turns them off.
     */
    val cropEnabled by lazy { arguments?.getBoolean("crop_enabled", true) ?: true }
    val compressEnabled by lazy { arguments?.getBoolean("compress_enabled", true) ?: true }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhotoBottomBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.action.setOnClickListener(this)
        binding!!.title.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action -> {
                val activity = requireActivity()
                // compressEnabled is passed through to the requester, and the callback receives
                // the picked file path.
                PermissionRequester.requestPermissions(activity, 1, false, compressEnabled) { path ->
                    if (compressEnabled) {
                        // The launch is tied to the fragment's lifecycle, so a dialog destroyed
                        // during the 100 ms pause never handles the path.
                        lifecycleScope.launch {
                            delay(100L)
                            handleImagePath(this@ChoosePhotoDialogFragment, path)
                        }
                    } else {
                        lifecycleScope.launch {
                            delay(100L)
                            handleImagePath(this@ChoosePhotoDialogFragment, path)
                        }
                    }
                }
            }

            R.id.title -> dismiss()
        }
    }

    fun returnImageResult(url: String) {
        val intent = Intent()
        intent.putExtra("image_path", url)
        ((parentFragment ?: activity) as? ActivityResultListener)
            ?.onResult(2, intent)
        dismiss()
    }

    companion object {
        fun handleImagePath(fragment: ChoosePhotoDialogFragment, path: String) {
            fragment.apply {
                if (!cropEnabled) {
                    returnImageResult(path)
                } else {
                    // GIFs skip cropping and come back unchanged. Any other image opens the crop
                    // route in mode 2, and its result returns through CropResultCallback.
                    if (PictureMimeType.isGif(PictureMimeType.getImageMimeType(path))) {
                        returnImageResult(path)
                    } else {
                        DRouter.build("qianyan://app/app/image_crop")
                            .putExtra("image_path", path)
                            .putExtra("crop_mode", 2)
                            .start(requireActivity(), CropResultCallback(this))
                    }
                }
            }
        }
    }
}
