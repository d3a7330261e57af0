/*
 * Tells the chat SDK which notification service class to run, pointing it at MoreTvNotService.
 */
package ru.lorveren.moretv.support.ui.chat

import ru.eltebex.chat_sdk.service.notifications.EltebexNotificationsServiceFactory
import ru.eltebex.chat_sdk.service.notifications.view.EltebexNotificationsService

class MoretvSupportChatNotificationServiceFactory: EltebexNotificationsServiceFactory() {
    override val serviceClass: Class<out EltebexNotificationsService>
        get() {
            // An instance is created only to read its class.
            return MoreTvNotService().javaClass
        }
}
