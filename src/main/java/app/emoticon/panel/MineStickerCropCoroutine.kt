package app.emoticon.panel

import androidx.lifecycle.lifecycleScope
import app.router.Router2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun MineStickersFragment.cropSticker(imagePath: String) {
    lifecycleScope.launch {
        // If the fragment is destroyed during this 100 ms wait, the cropper never opens.
        delay(100)
        Router2.open("qianyan://app/app/image_crop")
            .putExtra("image_path", imagePath)
            .putExtra(1, "crop_mode")
            .startForResult(requireActivity(), CropResultCallback(this@cropSticker))
    }
}
