/*
 * Passes RESULT_OK on as the club home's own result; an OK result that carries a club_refresh
 * extra also reloads the club home's list.
 */
package app.club

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.club.ClubHomeActivity

class ClubHomeActivityResultCallback(
    private val activity: ClubHomeActivity
) : ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
        }

        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("club_refresh")) {
            // launchWhenCreated waits until the activity is at least created, and the work is
            // cancelled with its lifecycle.
            activity.lifecycleScope.launchWhenCreated {
                loadClubHome(activity, 1)
            }
        }
    }

}
