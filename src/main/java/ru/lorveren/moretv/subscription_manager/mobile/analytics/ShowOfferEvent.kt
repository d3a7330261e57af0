/*
 * Show event for the next-month offer, with the offer name as eventValue in the "default" block
 * rather than as the block.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowOfferEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val name: String
        get() = "show"
    override val block: String
        get() = "default"
    override val eventValue: String
        get() = "next_month_offer"

    override val metricaParams: Map<String, Any> get() {
        // Adds "event_type" = "auto" and overrides any base value for that key.
        return super.metricaParams + ("event_type" to "auto")
    }
}
