/*
 * Opens the crop screen for the first chosen screenshot after a short pause, and routes its result
 * to ImageCropResultCallback.
 */
package app.setting

import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request
import com.zhy.qianyan.ui.setting.FeedbackActivity
import kotlinx.coroutines.delay

suspend fun FeedbackActivity.screenshotCropCoroutine(paths: Array<String>) {
    delay(100L)
    // first() throws if paths is empty.
    DRouter.build("qianyan://app/app/image_crop")
        .putExtra("image_path", paths.first())
        .putExtra("crop_mode", 1)
        .start(this, ImageCropResultCallback(this))
}
