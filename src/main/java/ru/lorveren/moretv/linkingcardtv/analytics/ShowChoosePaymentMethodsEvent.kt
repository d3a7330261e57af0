/*
 * Records the payment-method screen appearing, as a "show" event with type "auto" instead of a
 * click.
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowChoosePaymentMethodsEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "show"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "payment_method"

    override val metricaParams: Map<String, Any> get() {
        // These two entries replace any base parameters that share their keys, and the map is
        // rebuilt on each read.
        return super.metricaParams +
                mapOf(
                    "event_value" to "",
                    "event_type" to "auto"
                )
    }
}
