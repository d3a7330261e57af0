/*
 * Event for turning auto-renewal off from the profile screen; its name is "auto_renew_off" with
 * value "off", while the enable event uses name "button".
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProfileSubscriptionDisableAutoRenewingEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val block: String
        get() = "default"
    override val name: String
        get() = "auto_renew_off"
    override val eventValue: String
        get() = "off"

    override val metricaParams: Map<String, Any> get() {
        // Adds "event_type" = "click" to the base params, and it overrides a base entry with that
        // key.
        return super.metricaParams + mapOf(
            Pair("event_type", "click")
        )
    }
}
