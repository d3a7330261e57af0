/*
 * Reports a click that turns auto-renew on from the profile screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ProfileSubscriptionEnableAutoRenewingEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "default"
    /**
     * The generic name button means the action is carried only by eventValue auto_renew_on, unlike
     * the off event, whose name is auto_renew_off.
     */
    override val name = "button"
    override val eventValue: String = "auto_renew_on"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
