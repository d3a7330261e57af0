/*
 * Event for a click on activate in the "sub_off_wink" block; the screen is fixed to "profile", so
 * no constructor argument is needed.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickActivateWinkEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val name: String
        get() = "button"
    override val block: String
        get() = "sub_off_wink"
    override val eventValue: String
        get() = "activate"

    override val metricaParams: Map<String, Any> get() {
        // Returns the base params plus "event_type" = "click", and the added pair wins over a base
        // entry with the same key.
        return super.metricaParams + mapOf(
            Pair("event_type", "click")
        )
    }
}
