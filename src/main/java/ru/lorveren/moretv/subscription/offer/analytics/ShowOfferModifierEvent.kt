/*
 * Analytics event with event_type auto for showing the offer itself in the profile screen's
 * trial_offer block.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowOfferModifierEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "show"
    override val eventValue: String = "offer"
    /**
     * Auto overrides an inherited event_type, since the right-hand map wins.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
