/*
 * Uploads a local file to object storage and returns the URL it will be served from, or null when
 * the file is missing or the upload resumes with null. The storage path is built from today's
 * date, a random UUID and a name chosen by the lowercased extension. The coroutine then suspends
 * until the upload callback or the local failure path resumes it. flagUtils is read only after a
 * non-null result, to swap IMAGE_HOST for a CDN domain.
 */
package app.flags

import android.util.Log
import app.format.ClubSnFormatter
import app.oss.OssClientHolder
import app.oss.OssUploadCallback
import app.signing.DensityUtils
import app.signing.IMAGE_HOST
import com.zhy.qianyan.utils.OssUtils
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AttachmentUploader {
    lateinit var flagUtils: FlagStore
    lateinit var ossUtils: OssClientHolder

    private val imageSuffixes = arrayOf("png", "jpg", "jpeg", "bmp")
    private val zipSuffixes = arrayOf("zip")
    private val gifSuffixes = arrayOf("gif")
    private val audioSuffixes = arrayOf("pcm")

    suspend fun uploadAttachment(file: File): String? = withContext(Dispatchers.IO) {
        Log.d("UploadAttachmentManager", "path:" + file.absolutePath + " exists:" + file.exists())
        if (!file.exists()) {
            return@withContext null
        }
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar months are zero-based, so March (2) becomes 3 before formatting.
        val m = ClubSnFormatter.twoDigits(calendar[Calendar.MONTH] + 1)
        val d = ClubSnFormatter.twoDigits(calendar[Calendar.DAY_OF_MONTH])
        val uuid = UUID.randomUUID()
        val suffix: String = DensityUtils.getExtension(file.name.lowercase(Locale.ROOT))
        val fileName: String = System.currentTimeMillis().toString()
        val path: String
        // The extension picks the folder: image suffixes and gif go to img, pcm to audio, zip to
        // zip, and anything else to media. An upper-case "PNG" still matches because the name was
        // lowercased.
        if (imageSuffixes.contains(suffix)) {
            val name = fileName + "." + suffix
            path = "qyresource/img/" + year + "/" + m + "/" + d + "/" + uuid + "/" + name
        } else if (zipSuffixes.contains(suffix)) {
            // Zip names come from the md5 of the absolute path string, not from a timestamp.
            val fileMd5 = DensityUtils.md5(file.absolutePath)
            val name = fileMd5 + ".zip"
            path = "qyresource/zip/" + year + "/" + m + "/" + d + "/" + uuid + "/" + name
        } else if (gifSuffixes.contains(suffix)) {
            val name = fileName + ".gif"
            path = "qyresource/img/" + year + "/" + m + "/" + d + "/" + uuid + "/" + name
        } else if (audioSuffixes.contains(suffix)) {
            val name = fileName + "." + suffix
            path = "qyresource/audio/" + year + "/" + m + "/" + d + "/" + uuid + "/" + name
        } else {
            val name = fileName + "." + suffix
            path = "qyresource/media/" + year + "/" + m + "/" + d + "/" + uuid + "/" + name
        }
        // The callback and the failure path share the flag so the continuation is resumed only once
        val resumeCalledOnce: String? = suspendCoroutine { continuation ->
            val isResumed = AtomicBoolean(false)
            // Only a failure while creating the callback or launching lands in this catch; the
            // upload itself reports back through the callback.
            try {
                val callback = OssUploadCallback(isResumed, continuation)
                CoroutineScope(Dispatchers.IO).launch {
                    OssUtils.upload(file.absolutePath, path, callback)
                }
            } catch (e: Exception) {
                Log.e("OssUtils", "e1:$e")
                if (!isResumed.getAndSet(true)) {
                    continuation.resume(null)
                }
            }
        }
        var url: String? = resumeCalledOnce
        // A non-null value is taken as success; the CDN domain, when non-empty, replaces
        // IMAGE_HOST in front of the same path.
        if (resumeCalledOnce != null) {
            url = IMAGE_HOST + path
            val cdnImageDomain = withContext(Dispatchers.IO) {
                CdnImageDomainReader(flagUtils).read()
            }
            if (cdnImageDomain.isNotEmpty()) {
                url = cdnImageDomain + path
            }
        }
        Log.e("UploadAttachmentManager", "url:$url")
        url
    }
}
