package userinfo

import android.app.Activity
import android.content.Intent
import com.zhy.qianyan.ui.setting.info.UserTagActivity

/** Save: the chosen tags go back to the profile editor as "user_tag". */
class MenuClickListener(private val activity: UserTagActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("user_tag", ArrayList(activity.selectedTags)))
        activity.finish()
    }
}
