/*
 * Receives Firebase pushes and new tokens and also hands both to AppMetrica's messaging service.
 * Each message first posts analytics events. It is then converted into a local notification, which
 * is shown only when the push has a notification body. Both services come from the global Kodein
 * container.
 */
package ru.lorveren.moretv.services.notificationService

import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.firebase.MetricaMessagingService
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ReceiveOfferPushEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ShowOfferPushEvent
import ru.lorveren.moretv.common.services.notificationservice.Message
import ru.lorveren.moretv.common.services.notificationservice.NotificationService

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService(), KodeinGlobalAware {

    private val notificationService by instance<NotificationService>()
    private val analyticService by instance<AnalyticService>()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MetricaMessagingService().onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A missing id is replaced, so both analytics events and the notification always receive a
        // string.
        val messageId = remoteMessage.messageId ?: ""

        // Событие приема пуша
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()){
            // The show event is counted only when the user allows notifications; the receive event
            // below is posted for every message.
            analyticService.post(ShowOfferPushEvent(mapOf("event_value" to messageId).toMap()))
        }
        analyticService.post(ReceiveOfferPushEvent(mapOf("event_value" to messageId).toMap()))

        val message : Message = remoteMessage.toNotification(messageId)

        if(remoteMessage.notification?.body != null) {
            notificationService.showNotification(message)
        }


        MetricaMessagingService().processPush(this, remoteMessage)
    }
}
