package app.club

import android.content.Intent
import app.flags.SaveCreateClubInfo
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.didi.drouter.api.DRouter
import com.zhy.qianyan.ui.club.ClubEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClubEditAuthCoroutine(
    private val activity: ClubEditActivity,
    private val flagType: Int,
    private val callback: CreateClubInfo
) {
    suspend fun authenticate() {
        val flagUtils = activity.mFlagUtils
        // withContext suspends until the save on IO completes, so authentication opens only after
        // the club info is saved.
        withContext(Dispatchers.IO, SaveCreateClubInfo(flagType, flagUtils, null, callback))
        DRouter.build("qianyan://app/app/authentication").start(activity, object : ActivityResultCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // The club is submitted only on RESULT_OK (-1). A cancelled authentication submits
                // nothing.
                if (resultCode == -1) {
                    activity.submitClub()
                }
            }
        })
    }
}
