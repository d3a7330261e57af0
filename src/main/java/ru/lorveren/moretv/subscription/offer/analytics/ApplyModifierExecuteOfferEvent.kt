/*
 * Analytics event for pressing the activate button in the profile screen's trial_offer block,
 * tagged as a click.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ApplyModifierExecuteOfferEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "button"
    override val eventValue: String = "activate"

    /**
     * Kotlin map plus keeps the right-hand entry when keys clash, so click replaces any inherited
     * event_type.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
