/*
 * Sets up the shared RTC engine under a lock on RtcManager, using localAudioEnabled as the flag
 * that marks it done, so a repeat call does nothing. If setup fails, the NERtcEx singleton is
 * released and init is tried once more. A second failure is only logged.
 */
package app.mc

import android.util.Log
import app.chat.RtcManager
import app.push.PushState
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcParameters

internal suspend fun initRtc() {
    synchronized(RtcManager) {
        if (!RtcManager.localAudioEnabled) {
            try {
                val parameters = NERtcParameters()
                // Reading rtcLazy.value creates the engine on first use.
                RtcManager.rtcLazy.value.setParameters(parameters)
                RtcManager.rtcLazy.value.init(PushState.appContext, "YOUR_NERTC_APP_KEY", RtcManager.callback, null)
                try {
                    // The flag is set before video is disabled, so a failure there still counts as
                    // initialized.
                    RtcManager.localAudioEnabled = true
                    // 关闭本地视频
                    RtcManager.rtcLazy.value.enableLocalVideo(false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } catch (t: Exception) {
                Log.e("MCPanel", "RTC初始化失败:" + t)
                try {
                    // Releasing clears the half-initialized engine before the retry.
                    NERtcEx.getInstance().release()
                } catch (t2: Exception) {
                    t2.printStackTrace()
                }
                try {
                    // The retry calls init only and does not apply the parameters again.
                    RtcManager.rtcLazy.value.init(PushState.appContext, "YOUR_NERTC_APP_KEY", RtcManager.callback, null)
                    try {
                        RtcManager.localAudioEnabled = true
                        // 关闭本地视频
                        RtcManager.rtcLazy.value.enableLocalVideo(false)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } catch (t2: Exception) {
                    Log.e("MCPanel", "RTC第二次初始化失败:" + t2)
                }
            }
        }
    }
}
