/*
 * Builds the AppMetrica event for a button click on the sign-in screen.
 */
package ru.lorveren.moretv.new_offer_tv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class NewOfferTvClickEvent : BaseAppMetricaEvent() {

    override val name: String = "button"
    override val eventValue: String = "oferta"
    override val screen: String = "signin"
    override val block: String = "default"


    /**
     * Computed on every read; the added eventType key overrides any same key from the base map.
     */
    override val metricaParams: Map<String, Any> get() =
        super.metricaParams + mapOf(
            "eventType" to "click"
        )
}
