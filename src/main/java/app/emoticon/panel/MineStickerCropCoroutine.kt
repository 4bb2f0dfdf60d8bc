/*
 * Opens the image-crop route for a path after a 100 ms delay in the fragment's lifecycleScope,
 * with crop_mode 1 and a CropResultCallback bound to this fragment.
 */
package app.emoticon.panel

import androidx.lifecycle.lifecycleScope
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun MineStickersFragment.cropSticker(imagePath: String) {
    lifecycleScope.launch {
        delay(100)
        DRouter.build("qianyan://app/app/image_crop")
            .putExtra("image_path", imagePath)
            .putExtra("crop_mode", 1)
            .start(requireActivity(), CropResultCallback(this@cropSticker))
    }
}
