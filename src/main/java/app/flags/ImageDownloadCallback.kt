/*
 * Bridges the download manager's callbacks to one coroutine continuation. A suspended caller gets
 * the downloaded file, or null when the response carries no content, or has the network exception
 * thrown at its suspension point. Progress reports are ignored, and each request starts exactly as
 * it was built.
 */
package app.flags

import com.huawei.hms.network.file.api.Progress
import com.huawei.hms.network.file.api.Response
import com.huawei.hms.network.file.api.exception.NetworkException
import com.huawei.hms.network.file.download.api.FileRequestCallback
import com.huawei.hms.network.file.download.api.GetRequest
import java.io.Closeable
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ImageDownloadCallback(
    private val continuation: Continuation<File?>
) : FileRequestCallback() {
    override fun onProgress(request: GetRequest, progress: Progress?) {
    }

    /**
     * A missing response and a response without content both resume the caller with null.
     */
    override fun onSuccess(response: Response<GetRequest, File, Closeable>?) {
        val content = response?.content
        if (content != null) {
            continuation.resume(content)
        } else {
            continuation.resume(null)
        }
    }

    override fun onException(
        request: GetRequest?,
        exception: NetworkException,
        response: Response<GetRequest, File, Closeable>?
    ) {
        // The exception resumes the caller as a throw, so it escapes suspendCoroutine in the
        // caller.
        continuation.resumeWithException(exception)
    }

    override fun onStart(request: GetRequest): GetRequest {
        return request
    }
}
