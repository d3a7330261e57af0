/*
 * Builds the AppMetrica event for an automatic show on the sign-in screen.
 */
package ru.lorveren.moretv.new_offer_tv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class NewOfferTvShowEvent : BaseAppMetricaEvent() {

    override val name: String = "show"
    override val eventValue: String = "oferta"
    override val screen: String = "signin"
    override val block: String = "default"


    /**
     * Computed on every read, with eventType set to auto instead of click.
     */
    override val metricaParams: Map<String, Any> get() =
        super.metricaParams + mapOf(
            "eventType" to "auto"
        )
}
