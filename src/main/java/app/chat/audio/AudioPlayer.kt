package app.chat.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer

/** Plays one audio file at a time and tells the bound listener when playing starts and stops. */
class AudioPlayer(private val context: Context) {

    interface AudioPlayCallback {
        fun onPlayStart()

        fun onPlayStop()
    }

    /** The player's listener; the row on screen rebinds its callback as rows are recycled. */
    class PlayStateListener(var callback: AudioPlayCallback?)

    var onPlayListener: PlayStateListener? = null

    private var player: MediaPlayer? = null

    val isPlaying: Boolean
        get() = player != null

    fun start(path: String, streamType: Int) {
        stop()
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(streamType).build())
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener { stop() }
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            mediaPlayer.release()
            return
        }
        player = mediaPlayer
        onPlayListener?.callback?.onPlayStart()
    }

    fun stop() {
        val mediaPlayer = player ?: return
        player = null
        mediaPlayer.release()
        onPlayListener?.callback?.onPlayStop()
    }
}
