/*
 * Waits until the fragment is at least started, then uploads the cropped image file through the
 * fragment's ViewModel. A non-OK result, null data or a missing or null image_path extra ends the
 * coroutine without uploading.
 */
package app.emoticon.panel

import com.didi.drouter.router.RouterCallback
import android.app.Activity
import android.content.Intent
import java.io.File
import androidx.lifecycle.lifecycleScope

class CropResultCallback(private val fragment: MineStickersFragment) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        fragment.lifecycleScope.launchWhenStarted {
            if (resultCode != Activity.RESULT_OK || data == null) return@launchWhenStarted
            if (!data.hasExtra("image_path")) return@launchWhenStarted
            val outputPath = data.getStringExtra("image_path") ?: return@launchWhenStarted
            fragment.viewModel.uploadSticker(File(outputPath))
        }
    }
}
