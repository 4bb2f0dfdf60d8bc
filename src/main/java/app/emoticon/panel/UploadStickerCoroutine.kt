package app.emoticon.panel

import kotlinx.coroutines.delay
import com.didi.drouter.api.DRouter

/**
 * 选图后稍作延迟, 再打开图片裁剪页面.
 */
class UploadStickerCoroutine(
    private val fragment: UploadStickersFragment,
    private val imagePath: String
) {

    suspend fun run() {
        delay(100)
        // Opens the crop page with the picked path and hands its result to CropResultHandler.
        DRouter.build("qianyan://app/app/image_crop")
            .putExtra("image_path", imagePath)
            .putExtra("crop_mode", 1)
            .start(fragment.requireActivity(), CropResultHandler(fragment))
    }
}
