/*
 * Event for a click that opens the promo rules from the next-month offer block, on a screen chosen
 * by the caller.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickRulesOfferEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val name: String
        get() = "button"
    override val block: String
        get() = "next_month_offer"
    override val eventValue: String
        get() = "promo_rules_show"

    override val metricaParams: Map<String, Any> get() {
        // Tagged "click", like the other button events, while the show events use "auto".
        return super.metricaParams + mapOf(
            Pair("event_type", "click")
        )
    }
}
