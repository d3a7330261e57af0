/*
 * AppMetrica event for the automatic showing of "oferta" on the sign-in screen.
 */
package ru.lorveren.moretv.new_offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class NewOfferShowEvent : BaseAppMetricaEvent() {
    override val block: String = "default"
    override val name: String = "show"
    override val screen: String = "signin"
    override val eventValue: String = "oferta"
    /**
     * Adding a pair builds a new map, and it replaces any "eventType" already present in the base
     * parameters.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + Pair("eventType", "auto")
}
