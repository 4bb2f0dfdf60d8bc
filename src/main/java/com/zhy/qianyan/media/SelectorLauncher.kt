package com.zhy.qianyan.media

import android.app.Activity
import app.flags.ImageLoaderEngine
import app.flags.MediaPathsCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zhy.qianyan.ui.base.BaseActivity

/**
 * The album for picking several pictures: once the media permissions are granted, up to maxNum
 * pictures are picked and their paths handed to onSelected (none when the album is cancelled).
 */
object SelectorLauncher {

    fun openSelector(activity: Activity, maxNum: Int, hasCamera: Boolean, onSelected: (List<String>) -> Unit) {
        (activity as BaseActivity).checkPermissions({ granted ->
            if (granted) {
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageLoaderEngine.getInstance())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(maxNum)
                    .isCamera(hasCamera)
                    .forResult(MediaPathsCallback { onSelected(it.toList()) })
            }
        }, *BaseActivity.mediaPermissions.value)
    }
}
