/*
 * Event for a click on activate in the next-month offer block, on whatever screen the caller
 * passes in.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickActivateOfferEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val name: String
        get() = "button"
    override val block: String
        get() = "next_month_offer"
    override val eventValue: String
        get() = "activate"

    override val metricaParams: Map<String, Any> get() {
        // Map plus returns a new map, so "event_type" = "click" replaces any entry the base map
        // has under that key.
        return super.metricaParams + mapOf(
            Pair("event_type", "click")
        )
    }
}
