/*
 * Plays raw 16 kHz, 16-bit mono PCM through an AudioTrack, either from a local file or from a URL
 * that is downloaded once into the app's external "audio-cache" directory and then reused. Each
 * play call first stops any current playback, installs a new SupervisorJob and listener, and
 * launches an IO coroutine that reads the whole file into memory and streams it into the track in
 * bufferSize chunks. The state, job, audioTrack, audioData and byte position fields are shared by
 * the play, pause, resume and stop paths. pause keeps the byte position so that resume can
 * continue streaming from it. Host lifecycle pause and destroy events both stop playback.
 */
package app.flags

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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.OkHttpClient

class AudioTrackManager(
    private val context: Context,
) : LifecycleObserver {
    lateinit var okHttpClient: OkHttpClient

    companion object {
        private const val TAG = "AudioTrackManager"

        const val STATE_IDLE = 0
        const val STATE_PLAYING = 1
        const val STATE_PAUSED = 2
        const val STATE_STOPPED = 3
        const val STATE_ERROR = 4
    }

    /**
     * Most callbacks are posted on the Main dispatcher, but stop invokes onError and onStop
     * directly on whichever thread called it.
     */
    interface PlaybackListener {
        fun onStart()
        fun onPause()
        fun onStop()
        fun onComplete()
        fun onError(exception: Exception)
        fun onProgress(position: Long)
    }

    /**
     * Written from IO coroutines and from caller threads, and read by the streaming loop's while
     * condition, so changes from pause or stop are seen by the loop.
     */
    @Volatile
    var state = STATE_IDLE
        private set
    @Volatile
    private var listener: PlaybackListener? = null

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * This is twice the platform minimum for the same 16000 Hz mono 16-bit format, and it is also
     * the chunk size streamAudio writes per iteration.
     */
    private val bufferSize = AudioTrack.getMinBufferSize(
        16000,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    ) * 2
    /**
     * Uses the legacy STREAM_MUSIC type, which is the same stream that the audio focus requests
     * name.
     */
    private val audioAttributes = AudioAttributes.Builder()
        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
        .build()
    private val audioFormat = AudioFormat.Builder()
        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        .setSampleRate(16000)
        .build()

    /**
     * Holds the whole decoded file; stop does not clear it, so resume after stop can replay it on
     * a new track.
     */
    private var audioData: ByteArray? = null
    /**
     * Elapsed playback in milliseconds, derived from the byte offset and reported through
     * onProgress.
     */
    private var playbackPosition: Long = 0
    private var audioTrack: AudioTrack? = null
    /**
     * Parent of the current playback coroutine; it is replaced on each play and resume call
     * because a cancelled job cannot start new coroutines.
     */
    private var job: Job = SupervisorJob()
    /**
     * Byte offset into audioData where the next chunk starts; pause keeps it and stop resets it to
     * 0.
     */
    private var position = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // The numeric codes passed to stop are only written to the log.
        stop(6)
    }

    /**
     * A host pause fully stops playback and releases the track rather than pausing it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        stop(5)
    }

    /**
     * Compares with equals against the active listener, so it returns false after stop has cleared
     * the listener.
     */
    fun isCurrentListener(listener: PlaybackListener): Boolean {
        return listener == this.listener
    }

    fun pause() {
        Log.e(TAG, "pause")
        // The state changes before the job is cancelled so that the streaming loop's condition
        // fails and the loop leaves position at the last written chunk.
        state = STATE_PAUSED
        listener?.onPause()
        job.cancel()
        audioTrack?.pause()
    }

    fun playWithAudioUrl(audioUrl: String, listener: PlaybackListener) {
        Log.e(TAG, "playWithAudioUrl:$audioUrl")
        // Stopping first releases the previous track and reports onStop to the previous listener
        // before the new listener is installed.
        stop(1)
        job = SupervisorJob()
        this.listener = listener

        CoroutineScope(Dispatchers.IO + job).launch {
            state = STATE_IDLE

            // A string that fails both checks gets no cache path and ends in the "audioUrl error"
            // path below.
            val isUrl = Patterns.WEB_URL.matcher(audioUrl).matches() ||
                    URLUtil.isValidUrl(audioUrl)

            val filePath: String? = if (isUrl) {
                // The cache file name is the text after the last slash, so different URLs ending
                // in the same name share one cached file.
                val fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1)
                // getExternalFilesDir returns null when external storage is unavailable, which
                // also leads to the error path.
                val fileDir = context.getExternalFilesDir("audio-cache")
                fileDir?.let { File(it, fileName).path }
            } else {
                null
            }

            if (filePath == null || filePath.isBlank()) {
                state = STATE_ERROR
                withContext(Dispatchers.Main) {
                    listener.onError(Exception("audioUrl error"))
                }
                return@launch
            }

            // A cached file is played without being downloaded again.
            if (FileUtils.isFileExists(filePath)) {
                playAudioData(filePath)
                return@launch
            } else {
                val success = withContext(Dispatchers.IO) {
                    downloadAudio(filePath, audioUrl)
                }

                if (!success) {
                    state = STATE_ERROR
                    withContext(Dispatchers.Main) {
                        listener.onError(Exception("download audio failed"))
                    }
                    return@launch
                }
            }

            playAudioData(filePath)
        }
    }

    /**
     * Plays a local file directly, with the same stop-then-new-job sequence as the URL path.
     */
    fun playWithFilePath(filePath: String, listener: PlaybackListener) {
        Log.e(TAG, "playWithFilePath:$filePath")
        stop(2)
        job = SupervisorJob()
        this.listener = listener

        CoroutineScope(Dispatchers.IO + job).launch {
            state = STATE_IDLE
            playAudioData(filePath)
        }
    }

    /**
     * Restarts streaming from the saved byte position; after stop that position is 0 and the track
     * is null, so a new track is built and the retained audioData plays from the start.
     */
    fun resume() {
        val previous = job
        job = SupervisorJob()
        CoroutineScope(Dispatchers.IO + job).launch {
            // Waiting for the old coroutine to finish ensures only one loop writes to the track
            // and that position is final before streaming resumes.
            previous.cancelAndJoin()
            state = STATE_PLAYING

            if (audioTrack == null) {
                audioTrack = AudioTrack(
                    audioAttributes,
                    audioFormat,
                    bufferSize,
                    AudioTrack.MODE_STREAM,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
                )
            }

            val track = audioTrack
            if (track == null) {
                state = STATE_ERROR
                withContext(Dispatchers.Main) {
                    listener?.onError(Exception("audioTrack == null"))
                }
                return@launch
            }

            // Focus is requested with no change listener, so focus loss elsewhere does not pause
            // this playback.
            val result = audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )

            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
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
            streamAudio()
        }
    }

    fun stop(code: Int?) {
        Log.e(TAG, "stop:$code")
        // A repeated stop returns here without touching the track or listener.
        if (state == STATE_STOPPED) {
            return
        }

        playbackPosition = 0
        position = 0
        // Setting STOPPED before cancelling the job stops the loop and keeps it from overwriting
        // playbackPosition, which is guarded at the progress update.
        state = STATE_STOPPED
        try {
            val track = audioTrack
            job.cancel()
            if (track == null) {
                state = STATE_ERROR
                // With no track to release, an error is reported, and onStop still follows from
                // the finally block.
                listener?.onError(Exception("audioTrack == null"))
            } else {
                audioManager.abandonAudioFocus(null)
                if (track.state == AudioTrack.STATE_INITIALIZED) {
                    track.stop()
                    track.flush()
                }
                track.release()
            }
        } catch (e: Exception) {
            // Release errors are ignored; the track is dropped below either way
        } finally {
            // The track is dropped and the listener is detached whether or not the release
            // succeeded, so the next play or resume builds a new track.
            audioTrack = null
            listener?.onStop()
            listener = null
        }
    }

    /**
     * Prepares a fresh playback: resets position to 0, creates the track if needed, and loads the
     * file. It then checks that audio focus is granted and that the track is initialized before
     * handing off to streamAudio; each failure sets STATE_ERROR and reports onError.
     */
    private suspend fun playAudioData(filePath: String) {
        state = STATE_PLAYING
        position = 0

        if (audioTrack == null) {
            audioTrack = AudioTrack(
                audioAttributes,
                audioFormat,
                bufferSize,
                AudioTrack.MODE_STREAM,
                AudioManager.AUDIO_SESSION_ID_GENERATE
            )
        }

        val track = audioTrack
        if (track == null) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                try {
                    throw IllegalStateException("audioTrack == null")
                } catch (e: IllegalStateException) {
                    listener?.onError(e)
                }
            }
            return
        }

        val data = withContext(Dispatchers.IO) { readFile(filePath) }

        // A missing, unreadable or zero-length file is treated as an error rather than as instant
        // completion.
        if (data == null || data.isEmpty()) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("data.contentEquals(ByteArray(0))"))
            }
            return
        }

        val focusResult = audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )

        if (focusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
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

        // audioData is stored only after every check passes, so a failed attempt leaves the
        // previous data in place.
        audioData = data
        track.play()
        playbackPosition = 0
        streamAudio()
    }

    private suspend fun streamAudio() {
        val data = audioData
        if (data == null) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("audioData == null"))
            }
            return
        }

        val track = audioTrack
        if (track == null) {
            state = STATE_ERROR
            withContext(Dispatchers.Main) {
                listener?.onError(Exception("audioTrack == null"))
            }
            return
        }

        withContext(Dispatchers.Main) {
            listener?.onStart()
        }

        // 16 kHz, 16-bit mono: 32000 bytes per second
        val totalDuration = (data.size.toDouble() / (16000 * 2)) * 1000
        // Starting from position lets resume continue mid-buffer; for example, after pausing at
        // byte 32000 the next write begins there.
        var offset = position

        withContext(Dispatchers.IO) {
            try {
                // The loop ends when the data is exhausted or when pause, stop or an error changes
                // the state.
                while (state == STATE_PLAYING && offset < data.size) {
                    val bufferData: ByteArray
                    val writeResult: Int

                    // The final short chunk copies only the remaining bytes and jumps offset to
                    // the end; with 1000 bytes left and a larger bufferSize, one 1000-byte write
                    // finishes the data.
                    if (data.size - offset < bufferSize) {
                        bufferData = ByteArray(data.size - offset)
                        System.arraycopy(data, offset, bufferData, 0, bufferData.size)
                        writeResult = track.write(bufferData, 0, bufferData.size)
                        offset = data.size
                    } else {
                        bufferData = ByteArray(bufferSize)
                        System.arraycopy(data, offset, bufferData, 0, bufferData.size)
                        writeResult = track.write(bufferData, 0, bufferData.size)
                        offset += bufferSize
                    }
                    position = offset

                    // A negative result is an AudioTrack error code, reported as an error below.
                    if (writeResult < 0) {
                        throw IllegalStateException("AudioTrack.write returned $writeResult")
                    }

                    // For example, 64000 bytes gives a totalDuration of 2000 ms, and an offset of
                    // 32000 gives a progress of 1000 ms.
                    val progress = (offset.toDouble() / data.size) * totalDuration
                    if (state != STATE_STOPPED) {
                        playbackPosition = progress.toLong()
                    }

                    withContext(Dispatchers.Main) {
                        listener?.onProgress(playbackPosition)
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation from pause, stop or resume is rethrown so that it unwinds the
                // coroutine instead of being reported as a streaming error.
                throw e
            } catch (e: Exception) {
                state = STATE_ERROR
                withContext(Dispatchers.Main) {
                    listener?.onError(Exception("Error during audio streaming", e))
                }
            } finally {
                // Focus is given up whether the loop finished, failed or was cancelled.
                audioManager.abandonAudioFocus(null)
            }

            // This is also reached after an error was reported above, because the catch does not
            // return.
            withContext(Dispatchers.Main) {
                listener?.onComplete()
            }
        }
    }

    /**
     * Streams the HTTP body into filePath in 4096-byte blocks on the calling thread, and returns
     * true only for a 200 response that was copied completely.
     */
    private fun downloadAudio(filePath: String, audioUrl: String): Boolean {
        val targetFile = File(filePath)
        targetFile.parentFile?.mkdirs()

        var outputStream: FileOutputStream? = null
        var inputStream: InputStream? = null

        try {
            val connection = URL(audioUrl).openConnection() as HttpURLConnection
            connection.doInput = true

            val responseCode = connection.responseCode
            if (responseCode == 200) {
                inputStream = connection.inputStream
                outputStream = FileOutputStream(targetFile)
                val buffer = ByteArray(4096)

                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                return true
            }

            // A non-200 response returns false before any output file is created.
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception, the partial file is removed so that a later play does not treat it
            // as a cache hit.
            targetFile.delete()
            return false
        } finally {
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the whole file into one array sized from its length, returning null when the file is
     * missing or reading fails.
     */
    private fun readFile(path: String): ByteArray? {
        var inputStream: FileInputStream? = null
        return try {
            val file = File(path)
            inputStream = FileInputStream(file)
            val buffer = ByteArray(file.length().toInt())
            inputStream.read(buffer)
            buffer
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
