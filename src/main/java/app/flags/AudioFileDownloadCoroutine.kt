/*
 * Downloads an HTTP or HTTPS URL into a temporary file beside the target path, then renames it
 * into place and returns whether the copy finished. Each early failure closes what was already
 * opened and returns false, leaving any temporary file it created behind.
 */
package app.flags

import android.util.Log
import app.log.ExceptionLogger
import app.util.FileSuffixHelper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.Request

// Downloads into a ".tmp" file first and renames it to the target path once complete.
suspend fun AudioTrackManager.downloadAudioFile(path: String, audioUrl: String): Boolean {
    var isCheckSuc: Boolean
    listener?.onComplete()
    val file = File(FileSuffixHelper.concat(path, ".tmp"))
    if (!file.exists()) {
        file.createNewFile()
    }
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file)
    } catch (e: Exception) {
        ExceptionLogger.log(e, "downloadAudioFile1:", "AudioTrackManager")
    }
    if (outputStream == null) {
        return false
    }
    // Only http and https URLs are fetched; anything else closes the file stream and returns
    // false.
    val isHttp = audioUrl.startsWith("http://") || audioUrl.startsWith("https://")
    if (!isHttp) {
        try {
            outputStream.close()
        } catch (e: Exception) {
        }
        return false
    }
    var inputStream2: InputStream? = null
    try {
        val request = Request.Builder().url(audioUrl).get().build()
        // execute blocks the calling thread until the response arrives; an unsuccessful status
        // closes the response and leaves no stream, so the method returns false.
        val response = okHttpClient.newCall(request).execute()
        val responseBody = if (response.isSuccessful) response.body else { response.close(); null }
        inputStream2 = responseBody?.byteStream()
    } catch (e: Exception) {
        ExceptionLogger.log(e, "downloadAudioFile2:", "AudioTrackManager")
    }
    if (inputStream2 == null) {
        try {
            outputStream.close()
        } catch (e: Exception) {
        }
        return false
    }

    try {
        // Copies in 2048-byte chunks until read returns -1 at end of body; the rename runs only
        // after the whole body was written without an exception.
        val bArr = ByteArray(2048)
        while (true) {
            val byteCount = inputStream2.read(bArr)
            if (byteCount == -1) {
                break
            }
            outputStream.write(bArr, 0, byteCount)
        }
        file.renameTo(File(path))
        isCheckSuc = true
    } catch (e: Exception) {
        Log.e("AudioTrackManager", "downloadAudioFile3:$e")
        isCheckSuc = false
    } finally {
        // Both streams are closed whether the copy succeeded or threw, each close guarded so one
        // failing close does not skip the next.
        try {
            inputStream2.close()
        } catch (e: Exception) {
        }
        try {
            outputStream.flush()
        } catch (e: Exception) {
        }
        try {
            outputStream.close()
        } catch (e: Exception) {
        }

    }
    return isCheckSuc
}
