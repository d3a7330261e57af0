package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickButtonUpdateQrEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "qr_error"

    /**
     * A refresh click in the qr_error block. It shares its block with the cancel click and differs
     * only in event_value.
     */
    override fun getMetricaParams(): Map<String, Any> {
        return super.getMetricaParams() +
                mapOf(
                    "event_value" to "refresh",
                    "event_type" to "click"
                )
    }
}
