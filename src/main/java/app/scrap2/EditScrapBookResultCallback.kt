package app.scrap2

import android.content.Intent
import com.zhy.qianyan.core.data.model.Cover
import com.zhy.qianyan.ui.scrap.EditScrapBookActivity

class EditScrapBookResultCallback(private val activity: EditScrapBookActivity) :
    ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // resultCode is ignored. Nothing changes when data is null or lacks a cover extra.
        data?.getParcelableExtra<Cover>("cover")?.also {
            activity.mBinding.coverImage.setCover(it.img)
            activity.mBinding.titleEdit.setText(it.name)
            activity.cover = it
        }
    }
}
