/*
 * Plays a byte array through an AudioTrack while reporting elapsed time, using two child
 * coroutines in one scope. One writes chunks starting at the manager's position and advances it,
 * then calls stop on the main thread at the end or after a write error. The other updates
 * playbackPosition every 100 ms and passes it to the listener.
 */
package app.flags

import android.media.AudioTrack
import app.log.logE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AudioTrackManager.playAudioTrack(
    track: AudioTrack,
    audioData: ByteArray
) = coroutineScope {

    // 时间更新协程（100ms间隔）
    val timeJob = async {
        // Subtracting the stored position makes the clock resume from it: with playbackPosition
        // 2000, the first tick sets about 2100.
        val initialTime = System.currentTimeMillis() - this@playAudioTrack.playbackPosition
        while (coroutineContext[Job]?.isActive != false) {
            delay(100)
            withContext(Dispatchers.Main) {
                this@playAudioTrack.playbackPosition = System.currentTimeMillis() - initialTime
                this@playAudioTrack.listener?.onProgress(playbackPosition)
            }
        }
    }

    // 音频写入协程
    val playJob = async {
        while (coroutineContext[Job]?.isActive != false) {
            val offset = this@playAudioTrack.position
            // Caps the chunk at what is left: bufferSize 4096, size 10000, offset 8192 gives 1808.
            val remaining = minOf(this@playAudioTrack.bufferSize, audioData.size - offset)
            try {
                // audioTrack.write 是阻塞操作
                track.write(audioData, offset, remaining)
            } catch (e: Exception) {
                logE(e, "truePlay.exception:", "AudioTrackManager")
                withContext(Dispatchers.Main) { this@playAudioTrack.stop(3) }
                break
            }
            // Each pass advances by at most bufferSize, and the loop ends once the position reaches
            // audioData.size.
            this@playAudioTrack.position = offset + remaining

            if (this@playAudioTrack.position >= audioData.size) {
                withContext(Dispatchers.Main) { this@playAudioTrack.stop(4) }
                break
            }
        }
    }

    // Returns only after the timer loop ends, which needs its Job to become inactive.
    timeJob.join()
    playJob.await()
}
