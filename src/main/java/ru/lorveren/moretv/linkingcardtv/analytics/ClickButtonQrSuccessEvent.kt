/*
 * Records a success-button click in block "default", as a "button" event with value "success".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickButtonQrSuccessEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "default"

    /**
     * A key clash lets these two entries replace the base values, because the right-hand map wins
     * in Kotlin map addition.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "success",
                    "event_type" to "click"
                )
    }
}
