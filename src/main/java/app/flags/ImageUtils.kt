/*
 * Reads whole files as text, publishes image files to the device gallery, and downloads remote
 * images into that gallery. downloadImage suspends on a download whose completion
 * ImageDownloadCallback reports. Once a file arrives, downloadImage passes it to
 * saveImageToGallery. On Android Q and later, that method copies the file into a pending
 * MediaStore entry and then makes the entry visible. On older versions it asks the media scanner
 * to index the file in place. Read and copy I/O failures, and a download the manager refuses to
 * start, yield an empty string or null. An exception reported through the download callback is
 * rethrown to the caller.
 */
package app.flags

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import com.huawei.hms.network.file.api.Result
import com.huawei.hms.network.file.download.api.DownloadManager
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object ImageUtils {
    @JvmStatic
    fun readFileText(file: String): String {
        val f = File(file)
        return if (f.exists()) {
            var byteArray: ByteArray? = null
            try {
                // 512 KB buffers for both the stream and the reads
                val input = BufferedInputStream(FileInputStream(f), 524288)
                var output: ByteArrayOutputStream? = null
                try {
                    output = ByteArrayOutputStream()
                    val buffer = ByteArray(524288)
                    while (true) {
                        // Chunks are appended until read returns -1 at end of stream, so a file
                        // larger than the buffer is read in several passes.
                        val read = input.read(buffer, 0, 524288)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                    }
                    byteArray = output.toByteArray()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        output?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            if (byteArray != null) String(byteArray) else ""
        } else ""
    }

    @JvmStatic
    fun saveImageToGallery(context: Context, file: File): File? {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            context.run {
                val imageSaveUrl =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + "" + File.separator
                // The shared Pictures directory is created if it is absent, before the MediaStore
                // insert.
                if (!com.blankj.utilcode.util.FileUtils.isFileExists(imageSaveUrl)) {
                    File(imageSaveUrl).mkdirs();
                }
                val current = System.currentTimeMillis()
                val values = ContentValues()
                values.put(
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + ""
                )
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(file.name) ?: "image/*")
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, current / 1000)
                values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, current / 1000)
                // While the entry is pending, it is set to expire one day after creation, in
                // seconds. A current time of 1,000,000,000 ms gives 1,086,400.
                values.put(
                    MediaStore.Images.ImageColumns.DATE_EXPIRES,
                    (current + DateUtils.DAY_IN_MILLIS) / 1000
                )
                // IS_PENDING set to 1 keeps the entry hidden from other apps until the bytes are
                // written.
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
                val resolver = contentResolver
                var uri: Uri? = null
                try {
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri == null) return null

                    // First, write the actual data for our image
                    resolver.openOutputStream(uri).use { out ->
                        if (out == null) return null
                        FileInputStream(file).use { input ->
                            val buffer = ByteArray(2048)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                out.write(buffer, 0, read)
                            }
                        }
                    }
                    // This must follow the write. Clearing the pending flag and the expiry makes
                    // the entry visible and permanent.
                    values.clear()
                    values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                    values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES)
                    resolver.update(uri, values, null, null)
                    return file
                } catch (_: IOException) {
                    // The var is copied into a val so that it can be smart-cast to non-null.
                    val uri1 = uri
                    if (uri1 != null) {
                        // Don't leave an orphan entry in the MediaStore
                        if (sdkVersion >= Build.VERSION_CODES.R) {
                            resolver.delete(uri1, null)
                        } else {
                            resolver.delete(uri1, null, null)
                        }
                    }
                    return null
                }
            }
        } else {
            // 发送广播，通知刷新图册
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // Below Q, the file stays where it is written, and the scan request lets the gallery
            // index it.
            val contentUri = Uri.fromFile(file)
            mediaScanIntent.data = contentUri
            context.sendBroadcast(mediaScanIntent)
        }
        return file
    }

    /**
     * Suspends until the download callback resumes, then publishes the file to the gallery.
     * Returns null when the download yields no file or the gallery save fails.
     */
    suspend fun downloadImage(context: Context, src: String): File? {
        val ctx = context.applicationContext
        val f = suspendCoroutine<File?> {
            val app = ctx.applicationContext
            // A random UUID names each file, so repeated downloads of one address don't overwrite
            // one another.
            val fileRealName = "image-${UUID.randomUUID()}"
            // The extension is read from the address's last path segment, without its query.
            val ext = src.trim { ch -> ch <= ' ' }.substringBefore('?').substringAfterLast('/').split(Regex("\\.")).toTypedArray().run {
                if (size < 2) ""
                else get(size - 1)
            }
            val dst = run {
                // On Q and later the file goes to the app's own external Pictures directory, which
                // needs no storage permission. Older versions write into the shared Pictures
                // directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path + File.separator + fileRealName + "." + ext
                } else {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + File.separator + fileRealName + "." + ext
                }

            }

            val requestBuilder = DownloadManager.newGetRequestBuilder()
                .filePath(dst)
                .url(src)
                .build()
            // The callback holds the continuation and resumes it when the download succeeds or
            // fails.
            val response: Result = DownloadManager.getInstance(app).start(requestBuilder, ImageDownloadCallback(it))

            // When the manager refuses to start the request, the caller is resumed with null at
            // once.
            if (response.code != Result.SUCCESS) {
                it.resume(null)
            }
        }
        return if (f != null) {
            saveImageToGallery(ctx, f)
        } else null
    }
}
