package app.setting

import androidx.lifecycle.lifecycleScope
import app.flags.PermissionRequester
import com.zhy.qianyan.ui.setting.FeedbackActivity
import kotlinx.coroutines.launch

/** The add slot of the screenshots picks a picture from the album, to be cropped and added. */
class FeedbackItemClickListener(private val activity: FeedbackActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (activity.adapter.items[position].isNotEmpty()) return
        PermissionRequester.requestPermissions(activity, 1, false, false) { path ->
            activity.lifecycleScope.launch { activity.screenshotCropCoroutine(arrayOf(path)) }
        }
    }
}
