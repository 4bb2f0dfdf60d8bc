/*
 * Activity result callback for the cash red packet sender. Any result other than RESULT_OK
 * finishes the activity, while RESULT_OK leaves it open.
 */
package app.message

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback.ActivityCallback as ActivityResultCallback
import com.zhy.qianyan.ui.message.SendCashRedPacketActivity

private class SendCashRedPacketResultListener constructor(private val activity: SendCashRedPacketActivity) :
    ActivityResultCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            activity.finish()
        }
    }
}
