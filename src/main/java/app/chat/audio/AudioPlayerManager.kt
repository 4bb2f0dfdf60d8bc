/*
 * Keeps one process-wide player for the message lists and what it plays. play first stops any
 * current audio and returns if that was the same message, so a second tap acts as a stop.
 * Otherwise it records the message and callback and starts the file after the delay on the main
 * thread. stop also cancels a start that is still pending.
 */
package app.chat.audio

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/** The one audio player of the message lists; tapping the message that plays stops it. */
class AudioPlayerManager private constructor(context: Context) {
    val audioPlayer = AudioPlayer(context.applicationContext)
    var playingTag: Any? = null
    var playCallback: AudioPlayer.AudioPlayCallback? = null
    private val handler = Handler(Looper.getMainLooper())

    val isActive: Boolean
        get() = audioPlayer.isPlaying

    fun play(message: IMMessage, callback: AudioPlayer.AudioPlayCallback, streamType: Int, delay: Long) {
        if (isActive) {
            val playing = (playingTag as? PlayingAudioTag)?.message
            audioPlayer.stop()
            playingTag = null
            // The comparison is with the message just stopped; playingTag is already null, so a
            // message toggled off leaves nothing recorded.
            if (playing != null && playing.isTheSame(message)) return
        }
        val path = (message.attachment as AudioAttachment).pathForSave
        playCallback = callback
        playingTag = PlayingAudioTag(message)
        audioPlayer.onPlayListener = AudioPlayer.PlayStateListener(callback)
        handler.postDelayed({ audioPlayer.start(path, streamType) }, delay)
    }

    /** Stops what plays, as leaving the conversation does. */
    fun stop() {
        handler.removeCallbacksAndMessages(null)
        audioPlayer.stop()
        playingTag = null
    }

    companion object {
        @Volatile
        private var instance: AudioPlayerManager? = null

        fun getInstance(context: Context): AudioPlayerManager =
            instance ?: synchronized(this) {
                instance ?: AudioPlayerManager(context).also { instance = it }
            }
    }
}
