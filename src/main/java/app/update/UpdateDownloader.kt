/*
 * Provides a ViewModel whose downloadUpdate suspends for one APK download. It first posts
 * notification id 0 at 0%. It then starts an HMS download of the response's url into the app's
 * external Downloads folder. DownloadCallback resumes the call with the file path, with null, or
 * with an exception. Progress reaches the caller through diagUtils while the call is suspended.
 */
package app.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModel
import app.di.AppContext
import app.ui.listener.SeatIndexHandler
import com.huawei.hms.network.file.api.Result
import com.huawei.hms.network.file.download.api.DownloadManager
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UpdateDownloader : ViewModel() {

    /**
     * @param mNM 通知栏管理器
     * @param dialog 下载进度通知栏
     * @param context 用来初始化通知和下载
     * @param resultResponse 下载链接和版本号
     * @param diagUtils 接收下载进度
     *
     * @return 下载的 APK 文件绝对路径或 null
     */
    suspend fun downloadUpdate(
        mNM: NotificationManager,
        dialog: NotificationCompat.Builder,
        context: Context,
        resultResponse: UpdateSelfResponse,
        diagUtils: SeatIndexHandler
    ): String? {
        // Only two places resume this continuation: DownloadCallback, and the failed-start branch
        // below. Neither may resume it a second time.
        return suspendCoroutine { continuation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O and later need a channel before a notification will show. Recreating
                // an existing channel id changes nothing, and IMPORTANCE_LOW posts without sound.
                mNM.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.dialog_download_notificationChannel), NotificationManager.IMPORTANCE_LOW))
                val timeMillis = System.currentTimeMillis()
                dialog.apply {
                    setWhen(timeMillis)
                    setSmallIcon(R.mipmap.ic_launcher)
                    // setOnlyAlertOnce keeps the frequent progress re-posts on id 0 from alerting
                    // again.
                    setOnlyAlertOnce(true)
                    setAutoCancel(true)
                    setContentTitle(context.resources.getString(R.string.dialog_download_notificationChannel))
                    setProgress(100, 0, false)
                }.also {
                    mNM.notify(0, it.build())
                }
            } else {
                dialog.apply {
                    setSmallIcon(R.mipmap.ic_launcher)
                    setOnlyAlertOnce(true)
                    setAutoCancel(true)
                    setContentTitle(context.resources.getString(R.string.dialog_download_notificationChannel))
                    setProgress(100, 0, false)
                }.also {
                    mNM.notify(0, it.build())
                }
            }
            // The name is built from the current millis, an underscore and the versionCode, so
            // versionCode 42 gives "<millis>_42.apk". Repeated downloads of the same version never
            // overwrite each other.
            val newGetRequestBuilder = DownloadManager.newGetRequestBuilder().filePath(
                    "${AppContext.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${System.currentTimeMillis()}_${resultResponse.versionCode}.apk")
                    .url(resultResponse.url)
                    .build()
            val downloadManager = DownloadManager.getInstance(context.applicationContext)
            downloadManager.start(newGetRequestBuilder, DownloadCallback(diagUtils, dialog, mNM, context, this, continuation)).let {
                // When the start is rejected, no callback is relied on, so the call returns null
                // here instead of suspending forever.
                if (it.code != Result.SUCCESS) {
                    continuation.resume(null)
                }
            }
        }
    }

    companion object {
        /** The channel of the download notification. */
        const val CHANNEL_ID = "update"
    }
}
