/*
 * Describes an AppMetrica click event with value activate on the button of the offer_for_min block
 * of the project screen. Each field is a fixed constant.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ActivateGamificationOfferClickEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "project"
    override val block: String
        get() = "offer_for_min"
    override val name: String
        get() = "button"
    override val eventValue: String
        get() = "activate"

    /**
     * Adds event_type click to the base parameters, and this value wins on a key clash.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "click"
        )
    }
}
