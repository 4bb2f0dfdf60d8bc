/*
 * Opens the crop screen for the first chosen image with crop_mode 1, after a 100 ms pause, and
 * sends its result to CoverCropResultCallback.
 */
package app.article.collection

import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity
import kotlinx.coroutines.delay
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

/**
 * ss must not be empty, because first() throws NoSuchElementException on an empty array.
 */
suspend fun EditArticleCollectionActivity.chooseCover(ss: Array<String>){
    delay(100)
    DRouter.build("qianyan://app/app/image_crop")
        .putExtra("image_path", ss.first())
        .putExtra("crop_mode", 1)
        .start(this,CoverCropResultCallback(this))
}
