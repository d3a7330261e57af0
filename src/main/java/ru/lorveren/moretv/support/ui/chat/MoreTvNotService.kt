/*
 * Customizes the chat SDK's notification service so that tapping a notification opens the root
 * activity with the support chat deep link, and every notification is posted under one fixed id.
 */
package ru.lorveren.moretv.support.ui.chat

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import ru.lorveren.moretv.common.extensions.pendingIntentFlagUpdateCurrent
import ru.eltebex.chat_sdk.service.notifications.view.EltebexNotificationsService

class MoreTvNotService: EltebexNotificationsService() {

    private val supportChatDeepLink = "more://profile/support/chat"

    override val contentPendingIntent: PendingIntent?
        get() {
            return try {
                // The activity class is looked up by name at runtime; if the lookup fails, the
                // catch returns null and no PendingIntent is set.
                val intent = Intent(this, Class.forName("ru.lorveren.moretv.navigation.RootActivity"))
                intent.putExtra("Deeplink", supportChatDeepLink)
                intent.data = Uri.parse(supportChatDeepLink)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                PendingIntent.getActivity(this, 0, intent, pendingIntentFlagUpdateCurrent)
            } catch (e: Exception) {
                e.stackTrace
                null
            }
        }

    override fun showNotification(notification: Notification) {
        // The id is fixed, so each new notification replaces the one shown before instead of
        // adding another.
        notificationManager.notify(777, notification)
    }
}
