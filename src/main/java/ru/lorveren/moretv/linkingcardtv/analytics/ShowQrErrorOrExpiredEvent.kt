/*
 * Reports that the QR block was shown in an error or expired state, with the screen picked by
 * getScreen from the trial and offer flags.
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ShowQrErrorOrExpiredEvent(
    isTrial: Boolean,
    isOffer: Boolean,
    isExpired: Boolean,
) : BaseAppMetricaEvent() {
    override val block: String = "qr_error"
    override val screen: String = getScreen(isTrial, isOffer)
    override val name: String = "show"
    override val eventValue: String =
        if (isExpired) {
            "expired"
        } else {
            ""
        }

    /**
     * This getter rebuilds the map on each read and adds event_type auto on top of the base
     * parameters, so it replaces any base entry with the same key.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
            mapOf(
                "event_type" to "auto",
            )
    }
}
