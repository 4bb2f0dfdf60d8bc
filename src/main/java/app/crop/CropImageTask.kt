/*
 * Crops the image in the activity's crop view to a new PNG file off the main thread. When that
 * file exists, it returns the file's path as an OK result and closes the activity.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.FileUtils
import com.zhy.qianyan.view.cropper.ImageCropActivity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cropImageTask(activity: ImageCropActivity) {
    var isCropSucceed = false
    val externalFilesDir = activity.getExternalFilesDir("crop")
    val path =  externalFilesDir.toString() +"/" + System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png"
    try {
        val cropRect = activity.mBinding.cropImageView.cropRect
        val cropView = activity.mBinding.cropImageView
        // useCustom is false, so the file keeps the cropped region's size instead of being scaled
        // to the view's output size.
        isCropSucceed = withContext(Dispatchers.Default){cropStartCoroutine(File(path), cropView, cropRect, false)}
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) { activity.dismissLoading() }
    }

    // The path is returned only when the crop succeeded and FileUtils.isFileExists(path) holds.
    if (isCropSucceed && FileUtils.isFileExists(path)) {
        activity.dismissLoading()
        val returnIntent = Intent()
        // Callers read the saved file's path from the "image_path" extra.
        returnIntent.putExtra("image_path", path)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    } else {
        activity.dismissLoading()
    }
}
