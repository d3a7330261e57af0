// Stand-in for the support-chat SDK core, written from this project's callers: a service that shows
// a notification for the chat message in the intent that starts it. With no chat server no agent
// message arrives, so the stand-in SDK itself never starts it.
package ru.eltebex.chat_sdk.service.notifications.view

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import ru.eltebex.chat_sdk.entity.EltebexMessage
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentText
import ru.eltebex.chat_sdk.service.notifications.presenter.EltebexNotificationsModel

abstract class EltebexNotificationsService : Service() {

    val notificationManager: NotificationManager
        get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    open val contentPendingIntent: PendingIntent?
        get() = null

    open fun createNotification(model: EltebexNotificationsModel): Notification =
        Notification.Builder(this, NOTIFICATION_CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentText((model.message as? EltebexMessageAgentText)?.text.orEmpty())
            .setContentIntent(contentPendingIntent)
            .setAutoCancel(true)
            .build()

    open fun showNotification(notification: Notification) {
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val message = intent?.getSerializableExtra(EXTRA_MESSAGE) as? EltebexMessage
        if (message != null) showNotification(createNotification(EltebexNotificationsModel(message)))
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val EXTRA_MESSAGE = "eltebex.message"
        private const val NOTIFICATION_CHANNEL = "eltebex_chat"
        private const val NOTIFICATION_ID = 1
    }
}
