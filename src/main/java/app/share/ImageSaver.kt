/*
 * Finishes a suspended request with a bitmap and, when possible, the path of a temp file that
 * holds it. The shared done flag means the continuation is resumed at most once, even if several
 * savers or calls race, because a second resume would throw.
 */
package app.share

import android.graphics.Bitmap
import com.zhy.qianyan.utils.share.ShareUtils
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ImageSaver(
    private val done: AtomicBoolean,
    private val callback: Continuation<Pair<Bitmap?, String?>>,
    private val shareUtils: ShareUtils,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // With no bitmap there is nothing to write, and the caller gets (null, null).
        if (bitmap == null) {
            if (!done.getAndSet(true)) {
                callback.resume(null to null)
            }
            return
        }
        // save bitmap to temp file
        val filename = "image-${UUID.randomUUID()}"
        // This is null when the app has no external cache dir, and then the caller gets the bitmap
        // without a path. createTempFile adds a random suffix to the name.
        val file =
            shareUtils.application.externalCacheDir?.run {
                if (!exists() && !isDirectory) {
                    mkdirs()
                }
                File.createTempFile(filename, ".jpg", this)
            }
        if (file != null) {
            runCatching {
                file.outputStream().use { os ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        80,
                        os,
                    )
                }
            }
            if (!done.getAndSet(true)) {
                callback.resume(bitmap to file.path)
            }
        } else {
            if (!done.getAndSet(true)) {
                callback.resume(bitmap to null)
            }
        }
    }
}
