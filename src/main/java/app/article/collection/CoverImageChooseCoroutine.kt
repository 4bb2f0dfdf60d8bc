package app.article.collection

import com.zhy.qianyan.router.Router2
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity
import kotlinx.coroutines.delay

/**
 * Only the first path is used; an empty array makes first() throw.
 */
suspend fun EditArticleCollectionActivity.chooseCover(ss: Array<String>){
    delay(100)
    Router2.of("qianyan://app/app/image_crop")
        .withString("image_path", ss.first())
        .withInt(1, "crop_mode")
        .start(this,CoverCropResultCallback(this))
}
