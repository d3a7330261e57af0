/*
 * Records a refresh press on the QR error block, sent as a "button" click with value "refresh".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickButtonUpdateQrEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    /**
     * Like the other events here, the screen label is "trial", "promo" or "sub", chosen by
     * getScreen.
     */
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "qr_error"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "refresh",
                    "event_type" to "click"
                )
    }
}
