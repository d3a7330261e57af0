/*
 * Analytics event for pressing the close button in the profile screen's trial_offer block, tagged
 * as a click.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class CloseOfferModifierEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "button"
    override val eventValue: String = "close"
    /**
     * Any event_type from the base params is replaced by click.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
