package download

import java.io.File
import java.net.URL

/** Fetches an image by its url into a file; blocking, so callers run it off the main thread. */
object ImageDownloader {
    fun download(url: String, path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
    }
}
