/*
 * Describes an automatic AppMetrica show event with value success for the offer_for_min block of
 * the project screen. Each field is a fixed constant.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowGamificationOfferSuccessEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "project"
    override val block: String
        get() = "offer_for_min"
    override val name: String
        get() = "show"
    override val eventValue: String
        get() = "success"

    /**
     * Adds event_type auto to the base parameters, and this value wins on a key clash.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "auto"
        )
    }
}
