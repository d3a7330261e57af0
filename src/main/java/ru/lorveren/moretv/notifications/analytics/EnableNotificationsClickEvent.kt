/*
 * Analytics event for turning the profile notifications toggle on. It adds a value and a click
 * type to the base parameters.
 */
package ru.lorveren.moretv.notifications.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Вид события: нажатие на тумблер в положение «Вкл»
 */

class EnableNotificationsClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "notifications"
    override val name: String
        get() = "button"

    /**
     * With Map plus, keys given here replace same-named keys from the base parameters.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "notifications_on", "event_type" to "click")
}
