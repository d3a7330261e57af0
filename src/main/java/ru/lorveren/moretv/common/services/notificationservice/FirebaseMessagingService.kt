/*
 * Receives Firebase push messages and shows those that carry a notification body through a
 * NotificationService taken from the global Kodein container.
 */
package ru.lorveren.moretv.common.services.notificationservice

import com.google.firebase.messaging.RemoteMessage

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.services.notificationService.toNotification

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService(), KodeinGlobalAware {

    /**
     * The Kodein delegate resolves this lazily, on first access.
     */
    private val notificationService: NotificationService by instance()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Data-only messages, and notifications without a body, produce nothing.
        if (remoteMessage.notification?.body != null) {
            notificationService.showNotification(remoteMessage.toNotification(remoteMessage.messageId ?: ""))
        }
    }

}
