/*
 * Event for a click on close in the next-month offer block, on a screen chosen by the caller.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickCloseOfferEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val name: String
        get() = "button"
    override val block: String
        get() = "next_month_offer"
    override val eventValue: String
        get() = "close"

    override val metricaParams: Map<String, Any> get() {
        // Adds "event_type" = "click"; if the base map already holds that key, the added value
        // wins.
        return super.metricaParams + mapOf(
            Pair("event_type", "click")
        )
    }
}
