package app.chat

import app.chat.manager.ServiceLocator
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx

/**
 * The voice rooms' RTC engine, made on first use, and whether it has been initialized.
 */
object RtcManager {
    @JvmField
    var localAudioEnabled = false

    val rtcLazy: Lazy<NERtcEx> = lazy { NERtcEx.getInstance() }

    // The engine's event receiver: it hands the channel's join result and the remote users on the
    // seats (their audio started or stopped, or the user gone) to the seat listeners.
    val callback = object : NERtcCallbackEx {
        override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
            ServiceLocator.getInstance().getMediaStore().seatListeners.forEach { it.onConnectResult(result) }
        }

        override fun onUserLeave(uid: Long, reason: Int) {
            ServiceLocator.getInstance().getMediaStore().seatListeners.forEach { it.onUserLeftSeat(uid) }
        }

        override fun onUserAudioStart(uid: Long) {
            ServiceLocator.getInstance().getMediaStore().seatListeners.forEach { it.onUserOnSeat(uid) }
        }

        override fun onUserAudioStop(uid: Long) {
            ServiceLocator.getInstance().getMediaStore().seatListeners.forEach { it.onUserOffSeat(uid) }
        }
    }

    /**
     * Opens or closes the user's microphone in the voice room.
     */
    @JvmStatic
    fun enableLocalAudio2(enable: Boolean) {
        rtcLazy.value.enableLocalAudio(enable)
    }

    /**
     * Mutes or restores what the voice room plays.
     */
    @JvmStatic
    fun setPlayoutMuted(muted: Boolean) {
        rtcLazy.value.setPlayoutDeviceMute(muted)
    }
}
