/*
 * Handles the crop screen's result by adding the cropped image path to the feedback screenshot
 * list.
 */
package app.setting

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.setting.FeedbackActivity

class ImageCropResultCallback(val activity: FeedbackActivity) : ActivityResultCallback() {
    override fun onActivityResult(code: Int, data: Intent?) {
        if (code == Activity.RESULT_OK && data != null && data.hasExtra("image_path")) {
            val path = data.getStringExtra("image_path") ?: return
            // Assumes the last item is the empty add slot and drops it before appending. With five
            // items (four paths and a slot), this leaves four, the path makes five, and a new slot
            // makes six. With six items, the new path makes six, and no slot is re-added.
            activity.adapter.removeItem(activity.adapter.items.size - 1)
            val items = activity.adapter.items
            items.add(path)
            activity.adapter.notifyItemInserted(items.size - 1)
            // Keep an empty slot for adding another screenshot while below the limit
            if (activity.adapter.items.size < 6) {
                activity.adapter.items.add("")
                activity.adapter.notifyItemInserted(activity.adapter.items.size - 1)
            }
        }
    }
}
