/*
 * Turns the picture selector's result listener into a plain callback that gets an array of file
 * paths. A null result and a cancel both deliver an empty array.
 */
package app.flags

import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.SdkVersionUtils

class MediaPathsCallback(
    private val callback: (Array<String>) -> Unit
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: MutableList<LocalMedia>?) {
        if (result == null) {
            callback(emptyArray())
            return
        }
        val photoPath = result.map {
            // From Android Q on, the androidQToPath value is used instead of path.
            if (SdkVersionUtils.isQ()) {
                it.androidQToPath
            } else {
                it.path
            }
        }.filter {
            // Paths that don't exist on disk are dropped, so the array can be shorter than the
            // selection, or empty.
            FileUtils.isFileExists(it)
        }.toTypedArray()
        callback(photoPath)
    }

    override fun onCancel() {
        callback(emptyArray())
    }
}
