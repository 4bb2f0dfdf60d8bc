/*
 * Downloads an update package while showing a progress notification, and suspends the caller until
 * the download is settled. downloadUpdate first posts notification 0 with a 0–100 progress bar,
 * then builds a timestamped target path and starts a download. That download gets a
 * DownloadListener holding the builder, manager, context and continuation. If the download cannot
 * start, the continuation is resumed at once with null.
 */
package com.zhy.qianyan.dialog.update

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModel
import com.huawei.hms.network.file.api.Result
import com.huawei.hms.network.file.download.api.DownloadManager
import com.vivo.push.util.c0_2
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import download.DownloadListener
import download.DownloadTaskCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import storage.StorageHelper
import util.ChannelFactory

class DownloadViewModel : ViewModel() {
    suspend fun downloadUpdate(
        notificationManager: NotificationManager,
        notificationBuilder: NotificationCompat.Builder,
        context: Context,
        response: UpdateSelfResponse,
        onMessageReceived: DownloadTaskCallback
    ) = suspendCoroutine<Any?> {


        // Notification channels exist only from Android 8.0 (API 26), so the channel is created
        // and the post time is set only on this branch. The rest of the setup matches the else
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                c0_2.b(
                    ChannelFactory.create(
                        context
                    )
                )
            )
            val t = System.currentTimeMillis();
            notificationBuilder.mNotification.`when` = t
            notificationBuilder.mNotification.icon = R.mipmap.ic_launcher
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentTitle(context.resources.getString(R.string.app_name))
            // A maximum of 100 with indeterminate mode off gives a determinate percentage bar that
            // starts at 0.
            notificationBuilder.mProgressMax = 100
            notificationBuilder.mProgress = 0
            notificationBuilder.mProgressIndeterminate = false
            // Posting again with id 0 replaces this notification rather than adding a second one.
            notificationManager.notify(0, notificationBuilder.build())
        } else {

            notificationBuilder.mNotification.icon = R.mipmap.ic_launcher
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentTitle(context.resources.getString(R.string.app_name))
            notificationBuilder.mProgressMax = 100
            notificationBuilder.mProgress = 0
            notificationBuilder.mProgressIndeterminate = false
            notificationManager.notify(0, notificationBuilder.build())
        }

        // The file name joins the current time and the version code, so repeated downloads of one
        // version do not share a path. For example, time 12345 and version 42 give the Downloads
        // directory plus /12345_42.apk.
        val imgPath =
            StorageHelper.context()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .toString() + "/" + System.currentTimeMillis()
                .toString() + "_" + response.versionCode + ".apk"

        val downloadManager = DownloadManager.getInstance(context.applicationContext)
        // A continuation may be resumed only once, so the listener that receives it and the
        // failure branch below must not both resume it.
        val listener: DownloadListener = DownloadListener(
            onMessageReceived,
            notificationBuilder,
            notificationManager,
            context,
            this,
            it
        )
        val request =
            DownloadManager.newGetRequestBuilder().filePath(imgPath).url(response.url).build()
        val task = downloadManager.start(request, listener)
        // Any start code other than Result.SUCCESS means no transfer is running, so the caller is
        // released with null instead of staying suspended.
        if (task.getCode() != Result.SUCCESS) {
            it.resume(null)
        }

    }
}
