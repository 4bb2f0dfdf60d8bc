package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The notification channel that the app's own notifications are posted on.
 */
object NotificationUtil {
    fun createDefaultNotificationChannel(channelId: String, channelName: String): NotificationChannel =
        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
}
