/*
 * Posts Message objects through the system NotificationManager under the default channel. A tap
 * opens an activity with the message's deep link and custom ID. A message kind's ID doubles as the
 * notification ID, so a new message of one kind replaces the last. closeNotification cancels by
 * that same ID.
 */
package ru.lorveren.moretv.common.services.notificationservice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.extensions.getPendingIntentFlagUpdateCurrent

class NotificationServiceImpl(
    private val context: Context,
    private val notificationManager: NotificationManager
) : NotificationService, KodeinGlobalAware {

    override fun showNotification(message: Message) {
        // The deep link comes from the message's data map; a missing entry falls back to the empty
        // string.
        val intent = Intent().apply {
            data = Uri.parse(message.data[deepLinkKey] ?: "")
            // The extra's key is the messageId constant, not the message's numeric ID.
            putExtra(messageId, message.customMessageId)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // PendingIntents are matched on request code and intent, so messages with the same deep
        // link reuse one PendingIntent.
        val requestId = 101
        val overlayPendingIntent = PendingIntent.getActivity(
            context,
            requestId,
            intent,
            getPendingIntentFlagUpdateCurrent()
        )
        val notification = message.toNotification(context, MORE_DEFAULT_CHANNEL_ID, overlayPendingIntent)

        // Channels exist from Android O on. Creating an existing channel ID updates that channel
        // rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                MORE_DEFAULT_CHANNEL_ID,
                MORE_DEFAULT_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // A second message of the same kind replaces the first, since both share one ID.
        notificationManager.notify(message.messageId, notification)
    }

    /**
     * groupId is a message kind's ID, such as PROMOTION_MESSAGE_ID.
     */
    override fun closeNotification(groupId: Int) {
        notificationManager.cancel(groupId)
    }

    override fun closeAllNotification() {
        notificationManager.cancelAll()
    }
}
