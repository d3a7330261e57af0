/*
 * Builds the analytics event for a back click on the payment-method screen by adding the value
 * "back" and the type "click" to the base event parameters.
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickBackFromChoosePaymentVariantScreenEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    /**
     * Screen comes from getScreen, so isTrial true gives "trial" even when isOffer is also true.
     */
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "payment_method"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "back",
                    "event_type" to "click"
                )
    }
}
