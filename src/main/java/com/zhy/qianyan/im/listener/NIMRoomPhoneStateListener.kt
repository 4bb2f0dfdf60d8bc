/*
 * Pauses room audio while the phone is in a call: off-hook mutes local and all remote audio, and
 * idle unmutes local audio and restores remote muting from NIMRtcClient.isMute.
 */
package com.zhy.qianyan.im.listener

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.zhy.qianyan.im.manager.NIMRtcClient
import com.zhy.qianyan.utils.LogUtil

class NIMRoomPhoneStateListener : PhoneStateListener() {
    companion object {
        /**
         * Shared by every instance through the companion, so any reader sees the last call state
         * this listener handled.
         */
        var isCalling = false
    }

    private var isInitCallState = true

    private val TAG by lazy { javaClass.simpleName }
    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
        super.onCallStateChanged(state, incomingNumber)

        // The first notification is dropped without touching audio or isCalling.
        if (isInitCallState) {
            isInitCallState = false
            return
        }

        LogUtil.d(TAG, "通话状态:$state")

        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                // 离开
                isCalling = false
                NIMRtcClient.muteLocalAudio(false)
                NIMRtcClient.muteAllRemoteAudio(NIMRtcClient.isMute)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                // 通话
                isCalling = true
                NIMRtcClient.muteLocalAudio(true)
                NIMRtcClient.muteAllRemoteAudio(true)
            }
        }
    }
}
