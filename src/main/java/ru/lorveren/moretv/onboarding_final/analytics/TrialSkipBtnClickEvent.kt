/*
 * AppMetrica click event for skip in the onboarding trial block. eventValue is not overridden, and
 * metricaParams extends the base map with eventType=click, which replaces any same-named base
 * entry.
 */
package ru.lorveren.moretv.onboarding_final.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TrialSkipBtnClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "onboarding"
    override val block: String = "trial"
    override val name: String = "skip"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + listOf(
            "eventType" to "click"
        )
    }

}
