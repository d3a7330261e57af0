/*
 * Tells the chat SDK which notification service class to use. ChatFragment passes an instance of
 * this factory to the SDK in onCreate, and the getter returns the MoreTvNotService class.
 */
package ru.lorveren.moretv.modules.support.chat

import ru.eltebex.chat_sdk.service.notifications.EltebexNotificationsServiceFactory
import ru.eltebex.chat_sdk.service.notifications.view.EltebexNotificationsService

class MoretvSupportChatNotificationServiceFactory : EltebexNotificationsServiceFactory() {

    override val serviceClass: Class<out EltebexNotificationsService>
        get() {
            MoreTvNotService()
            return MoreTvNotService::class.java
        }
}
