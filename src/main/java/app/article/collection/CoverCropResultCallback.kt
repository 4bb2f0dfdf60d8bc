/*
 * Handles the crop screen's result. Only RESULT_OK with an image_path extra stores that path as
 * the collection's coverUrl and shows the file in the cover view.
 */
package app.article.collection

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.found.article.EditArticleCollectionActivity
import java.io.File

/**
 * 处理封面裁剪回调
 */
class CoverCropResultCallback(private val activity: EditArticleCollectionActivity) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("image_path")) {
            // If the extra is null, the callback returns before assigning, so both coverUrl and
            // the shown cover stay unchanged.
            activity.coverUrl = intent.getStringExtra("image_path") ?: return
            val fileIm = File(activity.coverUrl)
            activity.mBinding.coverView.setCover(fileIm)
        }
    }

}
