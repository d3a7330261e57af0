/*
 * Analytics event with event_type auto for showing the success state of the profile screen's
 * trial_offer block.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowSuccessOfferModifierEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "show"
    override val eventValue: String = "success"
    /**
     * The added auto entry takes precedence over any event_type from the base params.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
