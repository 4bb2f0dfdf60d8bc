/*
 * Receives the crop screen's result and passes the cropped image path to the photo dialog.
 */
package app.dialog2

import com.didi.drouter.router.RouterCallback
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope

class CropResultCallback(val fragment: ChoosePhotoDialogFragment) :
    RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Delivery waits until the fragment is at least started. Only an OK result that carries
        // image_path is returned.
        fragment.lifecycleScope.launchWhenStarted {
            if (resultCode == Activity.RESULT_OK && data?.hasExtra("image_path") == true) {
                data.getStringExtra("image_path")?.let {
                    fragment.returnImageResult(it)
                }
            }
        }
    }
}
