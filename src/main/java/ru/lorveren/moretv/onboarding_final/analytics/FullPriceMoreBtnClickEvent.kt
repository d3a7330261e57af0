/*
 * AppMetrica click event for the subscribe button in the onboarding fullprice block. metricaParams
 * adds eventType=click to the base parameters, replacing any base entry with the same key.
 */
package ru.lorveren.moretv.onboarding_final.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FullPriceMoreBtnClickEvent : BaseAppMetricaEvent() {

    override val screen: String = "onboarding"
    override val block: String = "fullprice"
    override val name: String = "subscribe"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + listOf(
            "eventType" to "click"
        )
    }

}
