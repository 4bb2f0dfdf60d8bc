/*
 * Handles the system's per-minute clock tick and, once the current user has been out of a chat
 * room long enough, finally quits that room. It reads three preference values keyed by the user
 * id: the last room id, the quit timestamp and the timeout in minutes. After quitting it resets
 * the first two, so later ticks do nothing.
 */
package com.zhy.qianyan.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.helper.NIMClientChatRoomEx
import com.zhy.qianyan.utils.LogUtil
import com.zhy.qianyan.utils.SPUtils

/**
 * 监听系统每分钟的时间广播;
 */
class TimeChangeReceiver : BroadcastReceiver() {

    private val TAG: String by lazy { javaClass.simpleName }

    override fun onReceive(context: Context, intent: Intent?) {
        if (Intent.ACTION_TIME_TICK == intent?.action) {//系统每分钟的时间广播
            val userId = UserInfo.getUserInfo().userId
            val lastRoomId = SPUtils.getString(context, "chat_room_last_id_${userId}")
            val quitTime = SPUtils.getLong(context, "chat_room_quit_time_${userId}")
            LogUtil.d(TAG, "[onReceive] userId:${userId} roomId:${lastRoomId} quitTime:${quitTime}")

            //上次在房间内，主动退出房间或者其他原因退出没
            if (lastRoomId.isNotEmpty() && quitTime != 0.toLong() && NIMClient.getStatus() == StatusCode.LOGINED) {
                // The timeout is stored in minutes, so 5 becomes 300000 ms and is compared against
                // the milliseconds elapsed since quitTime. A zero timeout quits on the first tick.
                val timeOut = SPUtils.getInt(context, "chat_room_time_out_${userId}") * 60 * 1000
                LogUtil.d(TAG, "[onReceive] timeOut:${timeOut} difference:${System.currentTimeMillis() - quitTime!!}")

                //是否退出房间超时了
                if (System.currentTimeMillis() - quitTime!! >= timeOut) {
                    LogUtil.d(TAG, "[onReceive] quitChatRoom:${lastRoomId}")
                    NIMClientChatRoomEx.quitRoom(lastRoomId)
                    // Clearing the timestamp and room id makes the guard above fail on later
                    // ticks, so the quit runs only once per departure.
                    SPUtils.put(context, "chat_room_quit_time_${userId}", 0.toLong())
                    SPUtils.put(context, "chat_room_last_id_${userId}", "")
                }
            }
        }
    }
}
