/*
 * Turns chat messages pushed by the SDK into system notifications. The title is fixed, the text
 * depends on the message type, and tapping the notification opens RootActivity on the support-chat
 * deep link. Every notification is posted under the same id, so a new one replaces the one still
 * shown.
 */
package ru.lorveren.moretv.modules.support.chat

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import ru.lorveren.moretv.common.extensions.pendingIntentFlagUpdateCurrent
import ru.lorveren.moretv.navigation.RootActivity
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentFile
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentImage
import ru.eltebex.chat_sdk.entity.EltebexMessageAgentText
import ru.eltebex.chat_sdk.service.notifications.presenter.EltebexNotificationsModel
import ru.eltebex.chat_sdk.service.notifications.view.EltebexNotificationsService

class MoreTvNotService : EltebexNotificationsService() {

    val supportChatDeepLink = "more://profile/support/chat"

    /**
     * A new intent is built on every read. The deep link goes in both as the "Deeplink" extra and
     * as the data URI. CLEAR_TOP with SINGLE_TOP reuses a RootActivity already on top instead of
     * stacking another. If building it throws, the getter returns null and the notification has no
     * tap action.
     */
    override val contentPendingIntent: PendingIntent?
        get() = try {
            val intent = Intent(this, RootActivity::class.java).apply {
                putExtra("Deeplink", supportChatDeepLink)
                data = Uri.parse(supportChatDeepLink)
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // Request code 0 with update-current makes each call update the same pending intent's
            // extras.
            PendingIntent.getActivity(this, 0, intent, pendingIntentFlagUpdateCurrent)
        } catch (ex: Exception) {
            ex.stackTrace
            null
        }

    override fun createNotification(model: EltebexNotificationsModel): Notification {
        val titleText = "Служба поддержки"
        // The explicit cast is needed because `model.message` is a property of another module's
        // class, so Kotlin cannot smart-cast it. Any type other than the three agent messages gets
        // empty text.
        val subText = when (model.message) {
            is EltebexMessageAgentText ->
                (model.message as EltebexMessageAgentText).text
            is EltebexMessageAgentFile ->
                "Файл"
            is EltebexMessageAgentImage ->
                "Изображение"
            else ->
                ""
        }

        val builder = NotificationCompat.Builder(this, "more_default_channel")
        builder.setSmallIcon(2131623938)
        builder.setAutoCancel(true)
        builder.setContentTitle(titleText)
        builder.setContentText(subText)
        builder.setContentIntent(contentPendingIntent)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        return builder.build()
    }

    override fun showNotification(notification: Notification) {
        // Because the id is fixed, notify replaces the previous support notification rather than
        // adding another.
        notificationManager.notify(777, notification)
    }

}
