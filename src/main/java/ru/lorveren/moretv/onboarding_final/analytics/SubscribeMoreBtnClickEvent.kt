/*
 * AppMetrica click event for continue in the onboarding subscribe block. metricaParams returns the
 * base map plus eventType=click, which overrides any base entry with the same key.
 */
package ru.lorveren.moretv.onboarding_final.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SubscribeMoreBtnClickEvent : BaseAppMetricaEvent() {

    override val screen: String = "onboarding"
    override val block: String = "subscribe"
    override val name: String = "continue"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + listOf(
            "eventType" to "click"
        )
    }

}
