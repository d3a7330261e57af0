/*
 * Show event on the profile screen in the "sub_off" block with value "sub_off_wink", while the
 * Wink click events use "sub_off_wink" as their block.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowWinkEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val name: String
        get() = "show"
    override val block: String
        get() = "sub_off"
    override val eventValue: String
        get() = "sub_off_wink"

    override val metricaParams: Map<String, Any> get() {
        // Adds "event_type" = "auto", replacing any base entry under that key.
        return super.metricaParams + ("event_type" to "auto")
    }
}
