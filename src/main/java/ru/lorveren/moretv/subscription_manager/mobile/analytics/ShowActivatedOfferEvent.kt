/*
 * Show event with the value "success" in the next-month offer block, on a screen chosen by the
 * caller.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowActivatedOfferEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val name: String
        get() = "show"
    override val block: String
        get() = "next_month_offer"
    override val eventValue: String
        get() = "success"

    override val metricaParams: Map<String, Any> get() {
        // Tagged "auto", unlike the click events; the added pair overrides any base "event_type".
        return super.metricaParams + ("event_type" to "auto")
    }
}
