/*
 * Records a back click from the payment step outside the app, as a "button" event in block
 * "outside_the_app".
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickBackFromWebPaymentScreenEvent(
    isTrial: Boolean,
    isOffer: Boolean
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block: String = "outside_the_app"

    /**
     * Map plus keeps super's entries and lets "event_value" and "event_type" here win over any
     * that share those keys.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams +
                mapOf(
                    "event_value" to "back",
                    "event_type" to "click"
                )
    }
}
