/*
 * Reports a click that turns auto-renew off in the default block of the profile screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ProfileSubscriptionDisableAutoRenewingEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "default"
    override val name = "auto_renew_off"
    /**
     * Set through the base eventValue property, not as an event_value map entry like the emoji
     * events use.
     */
    override val eventValue: String = "off"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
