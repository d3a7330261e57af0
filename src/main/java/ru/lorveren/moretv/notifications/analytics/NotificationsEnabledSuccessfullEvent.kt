/*
 * Automatic show event for the profile notifications toggle once notifications are on. It shares
 * its event_value with the click event but has the type auto.
 */
package ru.lorveren.moretv.notifications.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие: вид на тумблер, когда пуши успешно включены
 */

class NotificationsEnabledSuccessfullEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "notifications"
    override val name: String
        get() = "show"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "notifications_on", "event_type" to "auto")
}
