package app.download

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Fetches an emoticon's image into a local file (blocking; callers run it on Dispatchers.IO). */
object EmoticonDownloader {

    /** True once the whole body of an HTTP 200 answer is in [path]; any other answer writes no file. */
    fun download(url: String, path: String): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val file = File(path)
                file.parentFile?.mkdirs()
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                true
            } else {
                false
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        false
    }
}
