/*
 * Bridges the HMS file download callbacks for one APK download to three outputs: the progress
 * sink, notification id 0 and the suspended continuation of UpdateDownloader.downloadUpdate.
 * onProgress mirrors each percentage to the sink and the notification. A terminal callback ends
 * the suspension: onSuccess with a file starts the package installer and resumes with the file's
 * path, onSuccess without a file resumes with null, and onException resumes with the exception. A
 * continuation may be resumed only once, so only one terminal callback may reach it.
 */
package app.update

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.ui.listener.SeatIndexHandler
import com.huawei.hms.network.file.api.Progress
import com.huawei.hms.network.file.api.Response
import com.huawei.hms.network.file.api.exception.NetworkException
import com.huawei.hms.network.file.download.api.FileRequestCallback
import com.huawei.hms.network.file.download.api.GetRequest
import com.zhy.qianyan.R
import java.io.Closeable
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DownloadCallback(
    val progressSink: SeatIndexHandler,
    val notificationBuilder: NotificationCompat.Builder,
    val notificationManager: NotificationManager,
    val context: Context,
    val downloader: UpdateDownloader,
    val continuation: Continuation<String?>,
) : FileRequestCallback() {
    /**
     * Returns the request unchanged, so the download runs as UpdateDownloader configured it.
     */
    override fun onStart(request: GetRequest): GetRequest {
        return request
    }

    override fun onProgress(request: GetRequest, progress: Progress) {
        val integer = progress.progress
        val integer1 = Integer.valueOf(integer)

        // The value is used as a percentage against a maximum of 100. With 37, the sink gets 37,
        // the bar shows 37 of 100 and the text ends in "37%".
        progressSink.invoke(integer1.toInt())
        val progress = progress.progress
        notificationBuilder.apply {
            setProgress(100, progress, false)
            setContentText("下载进度：" + progress + "%")
        }.also {
            // Id 0 is the id UpdateDownloader used for its first notification, so this replaces
            // that notification instead of adding another.
            notificationManager.notify(0, it.build())
        }
    }

    override fun onSuccess(response: Response<GetRequest, File, Closeable>?) {
        val file = response?.content
        val continuation = continuation
        val notificationManager = notificationManager
        val context = context
        val notificationBuilder = notificationBuilder
        // A null response or a null content both take the failure branch.
        if (file != null) {
            val data = Intent(Intent.ACTION_VIEW)
            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uriForFile = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    FileProvider.getUriForFile(
                            context, context.packageName.toString() + ".fileprovider", file)
                }
                else -> {
                    Uri.fromFile(file)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                data.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            data.setDataAndType(uriForFile, "application/vnd.android.package-archive")
            notificationBuilder.apply {
                setContentTitle(context.getString(R.string.dialog_download_completed))
                setProgress(100, 100, false)
                setContentText("下载进度：100%")
            }.also {
                notificationManager.notify(0, it.build())
            }
            // Opens the downloaded APK with the package-archive MIME type, which hands it to the
            // installer.
            val downloadFileIntent = Intent(Intent.ACTION_VIEW)
            downloadFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val downloadFileUri = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    downloadFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    downloadFileIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    FileProvider.getUriForFile(
                            context,
                            context.packageName.toString() + ".fileprovider", file,
                    )
                }
                else -> {
                    Uri.fromFile(file)
                }
            }
            downloadFileIntent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive")
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            context.startActivity(downloadFileIntent)
            progressSink.invoke(100)
            // downloadUpdate returns this absolute path to its caller.
            continuation.resume(file.absolutePath)
        } else {
            notificationBuilder.apply {
                setContentTitle(context.getString(R.string.update_failed))
            }.also {
                notificationManager.notify(0, it.build())
            }
            // The caller receives null, the same result as a failed start in UpdateDownloader.
            continuation.resume(null)
        }
    }

    override fun onException(
        request: GetRequest,
        e: NetworkException,
        response: Response<GetRequest, File, Closeable>?
    ) {
        // The NetworkException is thrown from the suspended downloadUpdate call in the caller.
        continuation.resumeWithException(e)
    }
}
