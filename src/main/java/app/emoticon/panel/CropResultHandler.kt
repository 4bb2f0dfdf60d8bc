/*
 * Uploads a cropped image when a launched activity returns: on RESULT_OK with an "image_path"
 * extra, the file at that path goes to the upload fragment's view model.
 */
package app.emoticon.panel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import kotlinx.coroutines.launch
import java.io.File

class CropResultHandler(
    private val fragment: UploadStickersFragment
) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Runs in the fragment's lifecycleScope, so if that fragment is already destroyed when the
        // result arrives, nothing is uploaded.
        fragment.lifecycleScope.launch {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    if (it.hasExtra("image_path")) {
                        // A cancelled result, null data, a missing extra or a null string all end
                        // here without an upload.
                        val imagePath = it.getStringExtra("image_path") ?: return@launch
                        // 上传裁剪后的图片
                        val file = File(imagePath)
                        fragment.viewModel.uploadSticker(file)
                    }
                }
            }
        }
    }
}
