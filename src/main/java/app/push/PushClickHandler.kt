package app.push

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.net.toUri
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

class PushClickHandler : UmengNotificationClickHandler() {
    override fun dealWithCustomAction(context: Context, msg: UMessage) {
        super.dealWithCustomAction(context, msg)
        Log.e("Umeng", "dealWithCustomAction：-------->  " + msg.custom)
        // The !! throws NullPointerException when the message has no custom payload, after the
        // base handling and the log have already run.
        val uri = msg.custom!!
        if (uri.startsWith("exampleapp://")) {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setData(uri.toUri())
            context.startActivity(intent)
        } else {
            //提取额外信息
            val url = msg.extra.get("url")
            // A url with any other scheme, or none, starts nothing.
            if (url != null && url.startsWith("exampleapp://")) {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(url.toUri())
                context.startActivity(intent)
            }
        }
    }

    override fun openActivity(context: Context?, msg: UMessage) {
        super.openActivity(context, msg)
    }

    override fun launchApp(context: Context?, msg: UMessage) {
        super.launchApp(context, msg)
    }

    override fun dismissNotification(context: Context?, msg: UMessage) {
        super.dismissNotification(context, msg)
    }
}
