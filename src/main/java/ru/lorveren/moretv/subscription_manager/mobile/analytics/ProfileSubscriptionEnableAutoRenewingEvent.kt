/*
 * Event for a click on the button that turns auto-renewal on, in the default block of the profile
 * screen.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProfileSubscriptionEnableAutoRenewingEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val block: String
        get() = "default"
    override val name: String
        get() = "button"
    override val eventValue: String
        get() = "auto_renew_on"

    override val metricaParams: Map<String, Any> get() {
        // Base params plus "event_type" = "click"; the added pair replaces a base entry with the
        // same key.
        return super.metricaParams + mapOf(
            Pair("event_type", "click")
        )
    }
}
