/*
 * Records the choice of QR payment on the payment-method block, as a "button" event with value
 * "qr".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickButtonChooseQrPaymentEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "payment_method"

    /**
     * Each read returns a new merged map, with the click fields added after the base parameters.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "qr",
                    "event_type" to "click"
                )
    }
}
