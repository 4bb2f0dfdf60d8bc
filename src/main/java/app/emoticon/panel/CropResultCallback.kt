package app.emoticon.panel

import android.app.Activity
import android.content.Intent
import java.io.File
import androidx.lifecycle.lifecycleScope

class CropResultCallback(private val fragment: MineStickersFragment) : r3.k_2.a_2() {

    override fun a(resultCode: Int, data: Intent?) {
        fragment.lifecycleScope.launchWhenStarted {
            // Cancelled results, empty results and results without an image path are dropped; only
            // a returned path triggers an upload.
            if (resultCode != Activity.RESULT_OK || data == null) return@d
            if (!data.hasExtra("image_path")) return@d
            val outputPath = data.getStringExtra("image_path") ?: return@d
            fragment.viewModel.uploadSticker(File(outputPath))
        }
    }
}
