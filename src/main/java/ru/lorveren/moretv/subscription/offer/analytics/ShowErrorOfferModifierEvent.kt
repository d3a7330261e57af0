/*
 * Analytics event with event_type auto for showing the error state of the profile screen's
 * trial_offer block.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowErrorOfferModifierEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "show"
    override val eventValue: String = "error"
    /**
     * Auto replaces any event_type that the base params carry.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
