/*
 * Records a back click on the QR payment screen, sent as a "button" event in block "qr" with value
 * "back".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickBackFromQrPaymentScreenEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "qr"

    /**
     * The getter rebuilds the map on each read; on a key clash the entries added here replace
     * those from super.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "back",
                    "event_type" to "click"
                )
    }
}
