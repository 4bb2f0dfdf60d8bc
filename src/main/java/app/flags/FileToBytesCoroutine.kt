/*
 * Reads a whole file into memory and returns its bytes, or null when the file cannot be opened or
 * a read fails partway.
 */
package app.flags

import android.util.Log
import app.log.ExceptionLogger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

suspend fun fileToByteArray(path: String): ByteArray? {
    var bArr: ByteArray? = null
    val fileInputStream: FileInputStream
    try {
        val file = File(path)
        fileInputStream = FileInputStream(file)
    } catch (e: Exception) {
        ExceptionLogger.log(e, "fileToByteArray1:", "AudioTrackManager")
        return null
    }
    // An empty file yields an empty array, not null; bArr is set only when read reaches end of
    // stream (-1), so an exception during reading leaves it null.
    val byteArrayOutputStream = ByteArrayOutputStream()
    val bArr2 = ByteArray(2048)
    try {
        while (true) {
            val read = fileInputStream.read(bArr2)
            if (read == -1) {
                bArr = byteArrayOutputStream.toByteArray()
                break
            } else {
                byteArrayOutputStream.write(bArr2, 0, read)
            }
        }
    } catch (e2: Exception) {
        Log.e("AudioTrackManager", "fileToByteArray2:$e2")
    } finally {
        try {
            fileInputStream.close()
        } catch (e3: Exception) {
        }
    }
    try {
        byteArrayOutputStream.flush()
    } catch (e: Exception) {
    }
    try {
        byteArrayOutputStream.close()
    } catch (e: Exception) {
    }
    return bArr
}
