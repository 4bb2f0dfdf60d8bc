/*
 * Handles the result of an image pick by taking the returned file path, storing it on the edit
 * activity and loading that file into the cover view with Coil, then hiding the cover placeholder
 * and overlay views.
 */
package app.article.collection

import android.app.Activity
import android.content.Intent
import android.view.View
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.found.article.EditArticlePageActivity
import java.io.File

class ImagePickCallback(val activity: EditArticlePageActivity) : ActivityResultCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Cancelled results, null data and results without the path extra are ignored, and a null
        // extra value also returns before anything changes.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("image_path")) {
            val imagePath = data.getStringExtra("image_path") ?: return
            activity.imagePath = imagePath
            activity.coverImage?.load(File(imagePath)) {
                // Turns off hardware bitmaps, whose pixels cannot be drawn into a software canvas.
                allowHardware(false)
                placeholder(R.drawable.image_placeholder)
                error(R.drawable.image_placeholder)
            }
            activity.coverPlaceholder?.visibility = View.GONE
            activity.coverOverlay?.visibility = View.GONE
        }
    }
}
