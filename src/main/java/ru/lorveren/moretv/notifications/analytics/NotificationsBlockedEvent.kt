package ru.lorveren.moretv.notifications.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 *  Событие:  вид на тумблер, когда пуши на уровне приложения разрешены, но на уровне ОС запрещены
 */
class NotificationsBlockedEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "notifications"
    override val name: String
        get() = "show"

    /**
     * Event type auto marks a view without a click. These keys override the same keys from
     * super.metricaParams.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "notifications_os_locked", "event_type" to "auto")
}
