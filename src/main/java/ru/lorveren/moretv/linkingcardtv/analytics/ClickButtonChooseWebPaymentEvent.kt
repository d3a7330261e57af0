/*
 * Records the choice of paying outside the app on the payment-method block, sent as a "button"
 * event of type "click".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickButtonChooseWebPaymentEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "payment_method"

    /**
     * The value matches the block name that ClickBackFromWebPaymentScreenEvent uses, which links
     * the choice to later events from that step.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "outside_the_app",
                    "event_type" to "click"
                )
    }
}
