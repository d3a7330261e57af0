/*
 * AppMetrica click event for buy_wink in the onboarding trial block. eventValue is set to 90_days,
 * and metricaParams adds eventType=click on top of the base parameters, overriding any same-named
 * key.
 */
package ru.lorveren.moretv.onboarding_final.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TrialWinkBtnClickEvent : BaseAppMetricaEvent() {

    override val screen: String = "onboarding"
    override val block: String = "trial"
    override val name: String = "buy_wink"
    override val eventValue: String? =
        "90_days"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + listOf(
            "eventType" to "click"
        )
    }

}
