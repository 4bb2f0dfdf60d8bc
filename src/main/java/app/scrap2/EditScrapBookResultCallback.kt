/*
 * Applies a Cover returned from another screen to the scrapbook editor, updating its image, its
 * name and the stored cover.
 */
package app.scrap2

import android.content.Intent
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback

class EditScrapBookResultCallback(private val activity: EditScrapBookActivity) :
    ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Only the "cover" extra matters here. resultCode is not read, and a null intent or a
        // missing extra changes nothing.
        data?.getParcelableExtra<Cover>("cover")?.also {
            activity.mBinding.scrapBookCover.setCover(it.img)
            activity.mBinding.coverName.text = it.name
            activity.cover = it
        }
    }
}
