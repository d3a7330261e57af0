/*
 * Records a press of cancel on the QR error block, as a "button" event with value "cancel" and
 * type "click".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickButtonCancelQrEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    /**
     * isTrial false with isOffer true yields "promo", and both flags false yield "sub".
     */
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "qr_error"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "cancel",
                    "event_type" to "click"
                )
    }
}
