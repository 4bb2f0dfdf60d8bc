package app.dialog2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import r3.k_2

class CropResultCallback(val fragment: ChoosePhotoDialogFragment) :
    k_2.a_2() {
    override fun a(resultCode: Int, data: Intent?) {
        fragment.lifecycleScope.launchWhenStarted {
            // Only a successful result carrying an image_path is forwarded; otherwise the dialog
            // stays open.
            if (resultCode == Activity.RESULT_OK && data?.hasExtra("image_path") == true) {
                data.getStringExtra("image_path")?.let {
                    fragment.returnImageResult(it)
                }
            }
        }
    }
}
