package app.files

import java.io.File
import java.net.URL

object FileUtils {
    /**
     * Fetches url into the file at path, replacing it; false when the fetch fails.
     */
    fun compareFiles(url: String, path: String): Boolean = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
