package ru.lorveren.moretv.modules.support.chat

import ru.eltebex.chat_sdk.service.notifications.EltebexNotificationsServiceFactory

/**
 * Tells the chat SDK which service class shows support chat notifications.
 */
class MoretvSupportChatNotificationServiceFactory : EltebexNotificationsServiceFactory() {

    override fun getServiceClass(): Class<*> {
        MoreTvNotService()
        return MoreTvNotService::class.java
    }
}
