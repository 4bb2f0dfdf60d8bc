/*
 * Turns a successful image-pick result into a "photos" sticker on the editing activity's canvas,
 * shows the sticker menu, marks the scrap as changed and saves it through the view model.
 */
package com.zhy.qianyan.ui.scrap

import android.app.Activity
import android.content.Intent
import com.zhy.qianyan.view.scrap.bean.StickerBean
import result.ActivityResults
import tools.snapshot

class ImagePickResultListener(
    private val activity: EditScrapActivity,
) : ActivityResults.ActivityResultListener() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("image_path")) {
            // The key can exist with a null value, so this returns before any sticker is built.
            val path = data.getStringExtra("image_path") ?: return
            val stickerBean = StickerBean()
            stickerBean.type = "photos"
            stickerBean.photoPath = path
            activity.scrapCanvas().addSticker(stickerBean)
            activity.mBinding.stickerMenu.show()
            activity.dataChange = true
            // The empty lambda ignores the save outcome; scrapBook!! throws if the activity holds
            // no book.
            activity.getScrapViewModel().shareScrap(activity.pagerAdapter.items, activity.mBinding.titleEdit.text.toString(), activity.scrapBook!!, activity.scrap) {}
        }
    }
}
