/*
 * Receives Umeng push messages, lets the base handler process custom and notification messages
 * first, and then logs each one's custom field under the tag Umeng.
 */
package app.push

import android.content.Context
import android.util.Log
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

class PushMessageHandler : UmengMessageHandler() {
    override fun dealWithCustomMessage(context: Context?, msg: UMessage) {
        super.dealWithCustomMessage(context, msg)
        Log.e("Umeng", "dealWithCustomMessage：-------->  " + msg.custom)
    }

    override fun dealWithNotificationMessage(context: Context?, msg: UMessage) {
        super.dealWithNotificationMessage(context, msg)
        Log.e("Umeng", "dealWithNotificationMessage：-------->  " + msg.custom)
    }
}
