package app.flags

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.graphics.scale
import androidx.core.net.toUri
import com.zhy.qianyan.R
import app.notification.NotificationUtil

object NotificationHelper {
    /**
    object NotificationHelper:

    Utility singleton for creating launch intents and displaying notifications used by the app.

    Functions:

        buildLaunchIntent(context: Context): PendingIntent?
        - Creates a PendingIntent configured to launch the app via a custom URI scheme:
            - data: exampleapp://app.example
            - flags: FLAG_ACTIVITY_NEW_TASK
        - Uses different PendingIntent flags depending on Android API:
            - Android 12+ (SDK >= 31): FLAG_IMMUTABLE
            - Older APIs: FLAG_UPDATE_CURRENT

        showNotification(notificationId: Int, context: Context, title: String, text: String, channelId: String, channelName: String)
        - Creates a NotificationCompat builder for the given channelId and displays a notification.
        - Behavior details:
            - Resolves the NotificationManager service.
            - For Android O (API 26) and above, creates a notification channel from channelId and channelName.
            - Loads a large icon bitmap from resources (R.mipmap.app_icon).
                - For API < 27 the bitmap is resized if larger than maximum resource-derived dimensions while preserving aspect ratio.
                - The bitmap is converted to an IconCompat and attached as the notification's largeIcon.
            - Sets notification small icon to R.mipmap.app_icon and contentTitle/contentText from provided title/text.
            - Sets FLAG_AUTO_CANCEL on the notification.
            - Sets the notification "when" timestamp to the current system time.
            - If buildLaunchIntent returns a PendingIntent, sets it as the notification's contentIntent.
            - Calls the notification manager's notify(notificationId, notification).
     */
    fun buildLaunchIntent(context: Context): PendingIntent? {
        // 使用系统 API 设置 deep link
        val intent =
            Intent().apply {
                // Needed because the context passed in may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // 使用 URI scheme 格式
                data = "exampleapp://app.example".toUri()
            }

        // From Android 12 a PendingIntent must declare its mutability; FLAG_IMMUTABLE keeps the
        // system from altering this intent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeat calls reuse one PendingIntent
            // and refresh its extras.
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * 显示通知。
     * @param notificationId 通知ID。
     * @param context 应用上下文。
     * @param title 通知标题。
     * @param text 通知内容。
     * @param channelId 通知渠道ID。
     * @param channelName 通知渠道名称。
     */
    fun showNotification(
        notificationId: Int,
        context: Context,
        title: String,
        text: String,
        channelId: String,
        channelName: String
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context, channelId)
        // Channels exist only from API 26; on older releases the builder's channelId has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationUtil.createDefaultNotificationChannel(channelId, channelName)
            notificationManager.createNotificationChannel(channel)
        }
        // Large icon creation
        var bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.app_icon)
        // decodeResource returns null when the resource cannot be decoded, and the notification is
        // then shown without a large icon.
        if (bitmap == null) {
            builder.setLargeIcon(null as Bitmap?)
        } else {
            val sdkInt = Build.VERSION.SDK_INT
            // Below API 27 the large icon is shrunk to the compat maximum dimensions, keeping
            // aspect ratio; smaller bitmaps are left as they are.
            if (sdkInt < Build.VERSION_CODES.O_MR1) {
                val res = builder.mContext.resources
                val maxWidth =
                    res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width)
                val maxHeight =
                    res.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height)
                if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
                    // Example: a 512x256 bitmap with a 256x256 limit gives ratio 0.5 and becomes
                    // 256x128. max(1, ...) keeps the divisor from being zero.
                    val ratio = Math.min(
                        maxWidth.toDouble() / Math.max(1, bitmap.width),
                        maxHeight.toDouble() / Math.max(1, bitmap.height)
                    )
                    // Rounding up keeps a very thin edge from shrinking to 0 pixels.
                    val newWidth = Math.ceil(ratio * bitmap.width).toInt()
                    val newHeight = Math.ceil(ratio * bitmap.height).toInt()
                    bitmap = bitmap.scale(newWidth, newHeight)
                }
            }
            builder.setLargeIcon(bitmap)
        }
        builder.setSmallIcon(R.mipmap.app_icon)
        builder.setContentTitle(title)
        builder.setContentText(text)
        // The notification is removed once the user taps it.
        builder.setAutoCancel(true)
        builder.setWhen(System.currentTimeMillis())
        if (buildLaunchIntent(context) != null) {
            builder.setContentIntent(buildLaunchIntent(context))
        }
        // Posting again with the same notificationId replaces the earlier notification.
        notificationManager.notify(notificationId, builder.build())
    }
}
