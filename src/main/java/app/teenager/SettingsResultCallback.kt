/*
 * Handles the result of a page opened through the router: only RESULT_OK makes the settings
 * activity open its password page, and any other result is ignored.
 */
package app.teenager

import android.app.Activity
import android.content.Intent
import com.zhy.qianyan.ui.teenager.TeenagerModeSettingsActivity
import com.didi.drouter.router.RouterCallback

class SettingsResultCallback(private val activity: TeenagerModeSettingsActivity) :
    RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.openPasswordPage()
        }
    }
}
