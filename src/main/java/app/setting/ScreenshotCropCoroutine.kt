package app.setting

import app.router.Router2
import com.zhy.qianyan.ui.setting.FeedbackActivity
import kotlinx.coroutines.delay

/**
 * Only the first path is cropped. An empty array makes first() throw.
 */
suspend fun FeedbackActivity.screenshotCropCoroutine(paths: Array<String>) {
    delay(100L)
    Router2.route("qianyan://app/app/image_crop")
        .putString("image_path", paths.first())
        .putInt(1, "crop_mode")
        .start(this, ImageCropResultCallback(this))
}
