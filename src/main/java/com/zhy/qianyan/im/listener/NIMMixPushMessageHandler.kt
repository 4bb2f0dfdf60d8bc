/*
 * Handles taps on vendor offline push notifications by opening the app through its own URI scheme,
 * and declines to clean notifications.
 */
package com.zhy.qianyan.im.listener

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler
import com.zhy.qianyan.utils.LogUtil

class NIMMixPushMessageHandler : MixPushMessageHandler {
    private val TAG by lazy { javaClass.simpleName }

    // 处理厂商发送的离线推送通知
    override fun onNotificationClicked(context: Context?, payload: MutableMap<String, String>?): Boolean {
        LogUtil.d(TAG,"点击跳转")
        // run is inline, so return true exits onNotificationClicked itself; a null context skips
        // this block and reaches return false.
        context?.run {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse("qianyan://com.zhy.qianyan")
            context.startActivity(intent)
            return true
        }

        return false
    }

    override fun cleanMixPushNotifications(pushType: Int): Boolean {
        return false
    }
}
