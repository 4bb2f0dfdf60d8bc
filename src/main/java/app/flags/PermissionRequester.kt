/*
 * Checks the media permissions on a BaseActivity, then opens the picture selector for a single
 * image.
 */
package app.flags

import android.app.Activity
import com.zhy.qianyan.ui.base.BaseActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

object PermissionRequester {

    /**
     * Read from BaseActivity on first access and cached after that. The check below uses
     * mediaPermissions, not this.
     */
    val storagePermissions by lazy { BaseActivity.storagePermissions.value }

    /**
     * activity must be a BaseActivity, or the cast throws. If permission is denied, nothing
     * happens.
     */
    fun requestPermissions(
        activity: Activity,
        requestCode: Int,
        forResult: Boolean,
        hasCamera: Boolean,
        callback: ((String) -> Unit)
    ) {
        // Once the media permissions are granted one picture is picked: as an activity result
        // under requestCode, or handed to callback as its path.
        (activity as BaseActivity).checkPermissions({ granted ->
            if (granted) {
                // hasCamera controls whether the gallery offers a camera entry.
                val model = PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(ImageLoaderEngine.getInstance())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(hasCamera)
                // With forResult set, the selection comes back through the activity's result under
                // requestCode, and callback is never called.
                if (forResult) {
                    model.forResult(requestCode)
                } else {
                    model.forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // Prefers realPath and falls back to path. An empty result or a cancel
                            // leaves callback uncalled.
                            result?.firstOrNull()?.let { callback(it.realPath ?: it.path) }
                        }

                        override fun onCancel() {
                        }
                    })
                }
            }
        }, *BaseActivity.mediaPermissions.value)
    }
}
