/*
 * Holds what a notification shows and builds an Android Notification from it. Subclasses supply
 * only messageId, which the service uses as the notification ID. The other fields are mutable
 * defaults that callers set before display.
 */
package ru.lorveren.moretv.common.services.notificationservice

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

abstract class Message {
    abstract var messageId: Int
    var contentIntent: PendingIntent? = null
    var autoCancel: Boolean = false
    var smallIconRes: Int = 0
    /**
     * Sent to the opened activity as an intent extra by NotificationServiceImpl.
     */
    var customMessageId: String = ""
    var contentTitle: String = "MoreTV"
    var contentText: String? = ""
    var priority: Int = NotificationCompat.PRIORITY_HIGH
    /**
     * Only its deep link entry is read when the notification is shown.
     */
    var data: Map<String, String> = emptyMap()

    fun toNotification(context: Context, channelId: String, intent: PendingIntent): Notification {
        // The intent argument is set after contentIntent, so the built notification opens the
        // intent argument.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconRes)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setAutoCancel(autoCancel)
            .setPriority(priority)
            .setContentIntent(intent)
            .build()
    }
}
