/*
 * Reports that the QR code finished loading: it uses the qr block and adds event_value qr and an
 * automatic event_type to the base parameters.
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ShowQrLoadedEvent(isTrial: Boolean, isOffer: Boolean) : BaseAppMetricaEvent() {
    override val block: String = "qr"
    override val screen: String = getScreen(isTrial, isOffer)
    override val name: String = "show"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
            mapOf(
                "event_value" to "qr",
                "event_type" to "auto"
            )
    }
}
