package app.emoticon.panel

import kotlinx.coroutines.delay

/**
 * 选图后稍作延迟, 再打开图片裁剪页面.
 */
class UploadStickerCoroutine(
    private val fragment: UploadStickersFragment,
    private val imagePath: String
) {

    suspend fun run() {
        delay(100)
        // Opens the crop page with the picked path and hands its result to CropResultCoroutine.
        r3.h_2.g("qianyan://app/app/image_crop")
            .d("image_path", imagePath)
            .a(1, "crop_mode")
            .h(fragment.requireActivity(), CropResultCoroutine(fragment))
    }
}
