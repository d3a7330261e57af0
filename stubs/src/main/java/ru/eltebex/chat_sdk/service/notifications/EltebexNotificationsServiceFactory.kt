// Stand-in for the support-chat SDK core, written from this project's callers: names the service
// that shows chat notifications.
package ru.eltebex.chat_sdk.service.notifications

import ru.eltebex.chat_sdk.service.notifications.view.EltebexNotificationsService

abstract class EltebexNotificationsServiceFactory {
    abstract val serviceClass: Class<out EltebexNotificationsService>
}
