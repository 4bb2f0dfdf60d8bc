/*
 * Uploads a file with public access to a fixed bucket using the holder's client, bounded by a
 * timeout, and reports the URL or null through the callback.
 */
package app.oss

import android.util.Log
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout
import oss.model.StorageAcl
import oss.model.UploadRequest

/**
 * 上传文件，将上传文件链接（失败时为 null）交给 [callback]
 * 超过 [timeoutMillis] 时抛出 TimeoutCancellationException
 *
 * @param objectKey oss 远程存储文件路径
 */
 suspend fun uploadWithTimeOut(
    objectKey: String, file: File, holder: OssClientHolder,
    callback: OssUploadCallback,
    timeoutMillis: Long,
){
    withTimeout(timeoutMillis){
        try {
            val ossClient = holder.client.value
            val uploadRequest = UploadRequest()
            uploadRequest.bucket = "qycdn"
            uploadRequest.objectKey = objectKey
            uploadRequest.file = file
            uploadRequest.acl = StorageAcl.PUBLIC
            // runInterruptible moves the blocking upload to the IO pool and interrupts that thread
            // when the timeout cancels, instead of waiting for the upload to end.
            val put = runInterruptible(Dispatchers.IO) { ossClient.upload(uploadRequest) }
            val url = put.url
            if (url != null && !url.isBlank()) {
                callback.invoke(url)
            } else {
                callback.invoke(null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e:Exception) {
            Log.e("OssUtils", "e2:$e")
            callback.invoke(null)
        }
    }
}
