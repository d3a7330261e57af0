/*
 * Event for a click on close in the "sub_off_wink" block, always reported for the "profile"
 * screen.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickCloseWinkEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val name: String
        get() = "button"
    override val block: String
        get() = "sub_off_wink"
    override val eventValue: String
        get() = "close"

    override val metricaParams: Map<String, Any> get() {
        // Returns the base params plus "event_type" = "click", and that value replaces any base
        // entry with the same key.
        return super.metricaParams + mapOf(
            Pair("event_type", "click")
        )
    }
}
