package app.chat

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx

/**
 * The voice rooms' RTC engine, made on first use, and whether it has been initialized.
 */
object RtcManager {
    @JvmField
    var localAudioEnabled = false

    val rtcLazy: Lazy<NERtcEx> = lazy { NERtcEx.getInstance() }

    // The engine's event receiver: the app acts on none of its events.
    val callback = object : NERtcCallbackEx {}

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
