/*
 * Analytics event for pressing the sub_off button in the profile screen's trial_offer block,
 * tagged as a click.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DisableAutoRenewOfferModifierEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "button"
    override val eventValue: String = "sub_off"
    /**
     * Because this map is added after the base params, click overrides any inherited event_type.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
