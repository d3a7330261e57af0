/*
 * Reports that the QR page itself was shown, with the same block and name as the loaded event;
 * only its event_value, page, is different.
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ShowQrScreenEvent(isTrial: Boolean, isOffer: Boolean) : BaseAppMetricaEvent() {
    override val block: String = "qr"
    override val screen: String = getScreen(isTrial, isOffer)
    override val name: String = "show"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
            mapOf(
                "event_value" to "page",
                "event_type" to "auto",
            )
    }
}
