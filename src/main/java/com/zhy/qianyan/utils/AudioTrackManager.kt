/*
 * Plays raw 16 kHz mono 16-bit PCM audio through a streaming AudioTrack, either from a local file
 * or from a URL that is first downloaded into an app-specific cache directory. Each play call
 * first stops any current playback, then starts a fresh Job and launches an IO coroutine that
 * reads the whole file into memory, requests transient audio focus and calls truePlay. truePlay
 * runs a progress ticker and a chunked write loop side by side. The fields audioTrack, audioData,
 * writeOffset and playedMillis outlive a pause, so resume continues writing from where it stopped;
 * stop releases the track and drops the listener.
 */
package com.zhy.qianyan.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

class AudioTrackManager(private val context: Context) : LifecycleObserver {

    /**
     * Replaced by each play and resume call; pause and stop cancel whichever Job is current, which
     * is what ends the loops inside truePlay.
     */
    private var job: Job = Job()
    @Volatile
    private var listener: PlaybackListener? = null

    /**
     * Twice the platform minimum for the fixed format; it is both the track's buffer size and the
     * largest chunk truePlay writes in one call.
     */
    private val bufferSize = AudioTrack.getMinBufferSize(
        AUDIO_INPUT_SAMPLE_RATE,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    ) * 2
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private var audioTrack: AudioTrack? = null

    private val audioAttributes =
        AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
    private val audioFormat = AudioFormat.Builder()
        .setSampleRate(AUDIO_INPUT_SAMPLE_RATE)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
        .build()

    /**
     * Holds the whole file; writeOffset is the next byte to write and is reset only in
     * startPlayback, so resume picks up from it.
     */
    private var audioData: ByteArray? = null
    private var writeOffset = 0
    private var playedMillis = 0L
    /**
     * Only stop reads this, returning early when it is STATE_RELEASE so repeated stops do nothing.
     */
    @Volatile
    private var state: Int = STATE_PLAY_PREPARE


    fun playWithAudioUrl(audioUrl: String, listener: PlaybackListener) {
        Log.e(TAG, "playWithAudioUrl:$audioUrl")
        stop(RELEASE_TYPE_START)
        job = Job()
        this.listener = listener
        CoroutineScope(Dispatchers.IO + job).launch {
            state = STATE_PLAY_PREPARE
            val filePath = if (Patterns.WEB_URL.matcher(audioUrl).matches() || URLUtil.isValidUrl(audioUrl)) {
                val cacheDir = "${context.getExternalFilesDir(AUDIO_CACHE_DIR)}"
                val path = audioUrl.substring(audioUrl.indexOf("/") + 1).let { "$cacheDir$it" }
                // Paths that resolve outside the cache directory, for example through ".."
                // segments, become null and are reported as an error.
                if (isInsideDir(path, cacheDir)) path else null
            } else {
                null
            }
            if (filePath.isNullOrBlank()) {
                state = STATE_ERROR
                withContext(Dispatchers.Main) {
                    listener.onError(Exception("audioUrl error"))
                }
                return@launch
            }
            // An existing cached file is played without downloading again.
            val fileResult = FileUtils.isFileExists(filePath)
            if (fileResult) {
                startPlayback(filePath)
            } else {
                val downloadSuccess = withContext(Dispatchers.IO) {
                    downloadAudio(filePath, audioUrl)
                }
                if (!downloadSuccess) {
                    state = STATE_ERROR
                    withContext(Dispatchers.Main) {
                        listener.onError(Exception("download audio failed"))
                    }
                } else {
                    startPlayback(filePath)
                }
            }
        }

    }

    /**
     * Compares canonical paths, so ".." is resolved first; requiring a separator after the base
     * keeps a sibling such as "audio-cache2" from matching. Any exception counts as outside.
     */
    private fun isInsideDir(path: String, dir: String): Boolean {
        return runCatching {
            val base = File(dir).canonicalFile.path
            File(path).canonicalFile.path.startsWith(base + File.separator)
        }.getOrDefault(false)
    }

    /**
     * A failed download deletes the partial file; otherwise playWithAudioUrl would later find it
     * and play it as cached.
     */
    private fun downloadAudio(filePath: String, audioUrl: String): Boolean {
        val file = File(filePath)
        return try {
            file.parentFile?.mkdirs()
            URL(audioUrl).openStream().use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            true
        } catch (e: Exception) {
            file.delete()
            false
        }
    }


    /**
     * The path is used exactly as given, with no cache mapping or directory check.
     */
    fun playWithFilePath(filePath: String, listener: PlaybackListener) {
        Log.e(TAG, "playWithFilePath:$filePath")
        stop(RELEASE_TYPE_START_FILE)
        job = Job()
        this.listener = listener
        CoroutineScope(Dispatchers.IO + job).launch {
            state = STATE_PLAY_PREPARE
            startPlayback(filePath)
        }
    }

    /**
     * Returns false once stop has cleared the listener.
     */
    fun isListener(listener: PlaybackListener): Boolean {
        return listener == this.listener
    }

    /**
     * Every failure sets STATE_ERROR and reports on Main. audioData is set only after all checks
     * pass, and play() is called before the write loop begins feeding data.
     */
    private suspend fun startPlayback(path: String) {
        state = STATE_PLAY_ING
        writeOffset = 0
        if(audioTrack == null){
            audioTrack = AudioTrack(audioAttributes, audioFormat, bufferSize, AudioTrack.MODE_STREAM, 0)
        }
        val track = audioTrack
        if (track == null) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("audioTrack == null"))
            }
            return
        }
        val byteArray = withContext(Dispatchers.IO) {
            path.readAudioBytes()
        }

        // True both for a failed read (null) and for an empty file.
        if (byteArray?.isEmpty() != false) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("byteArray == null"))
            }
            return
        }

        // No focus-change listener is passed, so later focus loss is not observed here.
        if (audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            ) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("requestAudioFocus failed"))
            }
            return
        }

        if (track.state != AudioTrack.STATE_INITIALIZED) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("uninitialized AudioTrack"))
            }
            return
        }
        audioData = byteArray
        track.play()
        playedMillis = 0L
        truePlay()
    }

    /**
     * The withContext block returns only when both children end; the ticker never ends by itself
     * and stops only when the Job is cancelled by pause or stop.
     */
    private suspend fun truePlay() {
        val byteArray = audioData
        if (byteArray == null) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("byteArray == null"))
            }
            return
        }
        val audioTrack = audioTrack
        if (audioTrack == null) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("audioTrack == null"))
            }
            return
        }
        withContext(Dispatchers.Main) {
            listener?.onStart()
        }

        withContext(Dispatchers.IO) {
            // Progress is wall-clock time since this run started plus the earlier total: if paused
            // at 2300 ms, 500 ms after resume it reports 2800.
            val updateTime = async {
                val timeStarted = System.currentTimeMillis()
                val startPlayedMillis = playedMillis
                while (isActive) {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        playedMillis =
                            System.currentTimeMillis() - timeStarted + startPlayedMillis
                        listener?.onProgress(playedMillis)
                    }
                }
            }

            // If bufferSize were 4096, a 10000-byte array would be written as 4096, 4096 and 1808
            // bytes; after the last write writeOffset is 10000, so stop(RELEASE_TYPE_FINISH) runs.
            val writeAudio = async {
                while (isActive) {
                    val startPoint = writeOffset
                    // the last chunk may be shorter than the buffer
                    val writeLength: Int = minOf(bufferSize, byteArray.size - startPoint)
                    var written = 0
                    try {
                        written = audioTrack.write(byteArray, startPoint, writeLength)
                        // A negative result is an error code; throwing it sends it through the
                        // same catch path as real exceptions.
                        if (written < 0) throw IllegalStateException("AudioTrack.write returned $written")
                    } catch (e: Exception) {
                        Log.e(TAG, "truePlay.exception:" + e.message)
                        withContext(Dispatchers.Main) {
                            listener?.onError(e)
                            // stop cancels this Job, which also ends the progress ticker.
                            stop(RELEASE_TYPE_ERROR)
                        }
                        break
                    }
                    // Advances by the bytes actually written, so a short write resends the rest
                    // and a pause between writes leaves an exact resume point.
                    writeOffset = startPoint + written
                    if (writeOffset >= byteArray.size) {
                        withContext(Dispatchers.Main) {
                            stop(RELEASE_TYPE_FINISH)
                        }
                        break
                    }
                }
            }

            updateTime.await()
            writeAudio.await()
        }

    }

    /**
     * Waits for the previous Job's loops to finish before resetting state. It rebuilds the track
     * if stop released it, but audioData and writeOffset are kept, so truePlay continues from the
     * saved offset.
     */
    fun resume(){
        val previous = job
        job = Job()
        CoroutineScope(Dispatchers.IO + job).launch {
            previous.cancelAndJoin()
            state = STATE_PLAY_ING
            if (audioTrack == null) {
                audioTrack = AudioTrack(audioAttributes, audioFormat, bufferSize, AudioTrack.MODE_STREAM, 0)
            }
            val track = audioTrack
            if (track == null) {
                state = STATE_ERROR
                withContext(Dispatchers.Main) {
                    listener?.onError(Exception("audioTrack == null"))
                }
                return@launch
            }
            if (audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                ) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            ) {
                state = STATE_ERROR
                withContext(Dispatchers.Main) {
                    listener?.onError(Exception("requestAudioFocus failed"))
                }
                return@launch
            }
    
            if (track.state != AudioTrack.STATE_INITIALIZED) {
                state = STATE_ERROR
                withContext(Dispatchers.Main) {
                    listener?.onError(Exception("uninitialized AudioTrack"))
                }
                return@launch
            }
            track.play()
            truePlay()
        }
    }

    /**
     * The listener is called on the caller's thread before cancelling. The track is paused, not
     * released, so resume can restart it.
     */
    fun pause(){
        Log.e(TAG, "pause")
        state = STATE_PAUSE
        listener?.onPause()
        job.cancel()
        audioTrack?.pause()
    }

    /**
     * state is set to STATE_RELEASE before any release work, so a nested or repeated call returns
     * at once. The finally block always nulls the track, sends onFinish and clears the listener;
     * later callbacks that read the field find null.
     */
    fun stop(type: Int?) {
        Log.e(TAG, "stop:$type")
        if (state == STATE_RELEASE) {
            return
        }
        playedMillis = 0L
        state = STATE_RELEASE
        try {
            val track = audioTrack
            // Without a track it reports an error, yet the finally block still sends onFinish.
            if (track == null) {
                job.cancel()
                state = STATE_ERROR
                listener?.onError(Exception("audioTrack == null"))
            } else {
                job.cancel()
                audioManager.abandonAudioFocus(null)
                runCatching { track.stop() }
                track.flush()
                track.release()
            }
        } catch (e: Exception) {
            // release errors are ignored, cleanup happens below
        } finally {
            audioTrack = null
            listener?.onFinish()
            listener = null
        }
    }

    /**
     * A lifecycle pause stops fully instead of pausing, so a later resume must build a new track.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        stop(RELEASE_TYPE_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        stop(RELEASE_TYPE_DESTROY)
    }

    /**
     * Most callbacks are posted on Main through withContext; pause and stop call them on the
     * caller's thread.
     */
    interface PlaybackListener {
        fun onStart()
        fun onComplete()
        fun onProgress(millis: Long)
        fun onError(e: Exception)
        fun onFinish()
        fun onPause()
    }

    companion object {
        private const val TAG = "AudioTrackManager"
        /**
         * The file bytes are written unchanged, so the track reads them as samples at this rate in
         * mono 16-bit.
         */
        private const val AUDIO_INPUT_SAMPLE_RATE = 16000
        private const val AUDIO_CACHE_DIR = "audio-cache"

        /**
         * Besides the STATE_RELEASE guard in stop, nothing branches on these values.
         */
        private const val STATE_PLAY_PREPARE = 0
        private const val STATE_PLAY_ING = 1
        private const val STATE_PAUSE = 2
        private const val STATE_RELEASE = 3
        private const val STATE_ERROR = 4

        /**
         * stop only logs these.
         */
        private const val RELEASE_TYPE_START = 1
        private const val RELEASE_TYPE_START_FILE = 2
        private const val RELEASE_TYPE_ERROR = 3
        private const val RELEASE_TYPE_FINISH = 4
        private const val RELEASE_TYPE_PAUSE = 5
        private const val RELEASE_TYPE_DESTROY = 6
    }

}

/**
 * Reads the whole file into memory; any failure returns null, which startPlayback reports as an
 * error.
 */
private fun String.readAudioBytes(): ByteArray? {
    return runCatching { File(this).readBytes() }.getOrNull()
}
