/*
 * Records a continue press in the outside_the_app block, sent as a "button" click with value
 * "continue".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickButtonOkQrEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    /**
     * The screen label is fixed when the event is built, because getScreen runs once during
     * construction.
     */
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "outside_the_app"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "continue",
                    "event_type" to "click"
                )
    }
}
