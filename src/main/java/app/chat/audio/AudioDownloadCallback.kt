/*
 * Plays an audio message once its file has downloaded; a failed or thrown download is dropped, so
 * nothing plays and the callback hears nothing.
 */
package app.chat.audio

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage

/** Plays an audio message once its file has been downloaded. */
class AudioDownloadCallback(
    private val audioControl: AudioPlayerManager,
    private val message: IMMessage,
    private val callback: AudioPlayer.AudioPlayCallback
) : RequestCallback<Void> {
    override fun onSuccess(result: Void?) {
        // play toggles: if this message is already playing, it stops instead.
        audioControl.play(message, callback, 3, 500L)
    }

    override fun onFailed(code: Int) {}

    override fun onException(exception: Throwable) {}
}
