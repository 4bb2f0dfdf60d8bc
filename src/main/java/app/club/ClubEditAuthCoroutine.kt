/*
 * Runs as a coroutine body for the club edit screen: it stores the pending club info through the
 * activity's helper, then opens the authentication route and submits the club once that screen
 * reports success.
 */
package app.club

import android.app.Activity
import android.content.Intent
import app.flags.SaveCreateClubInfo
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.ui.club.ClubEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ClubEditAuthCoroutine(
    private val activity: ClubEditActivity,
    private val flagType: Int,
    private val callback: CreateClubInfo,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flagUtils = activity.helper
        // The save runs on IO and is awaited, so authentication opens only after the club info is
        // saved.
        SaveCreateClubInfo(flagUtils)(flagType, callback)
        DRouter.build("qianyan://app/app/authentication").start(activity, object : ActivityResultCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // Any other result code, such as a cancelled authentication, leaves the club
                // unsubmitted.
                if (resultCode == Activity.RESULT_OK) {
                    activity.submitClub()
                }
            }
        })
    }
}
