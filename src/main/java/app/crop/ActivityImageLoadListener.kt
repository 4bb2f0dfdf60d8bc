package app.crop

import android.util.Log
import com.zhy.qianyan.view.cropper.ImageCropActivity

// Logs the result of loading the image to crop
class ActivityImageLoadListener(private val activity: ImageCropActivity) : CropCallback {

    /**
     * Load results are only logged. Nothing is retried or shown to the user.
     */
    override fun onError() {
        Log.d(activity.TAG, "load image error.")
    }

    override fun onSuccess() {
        Log.d(activity.TAG, "load image success.")
    }
}
