/*
 * Analytics event for a click on the onboarding buy-trial button, carrying the caller's position
 * and reporting click with buy_trial.
 */
package ru.lorveren.moretv.onboarding.analytics.newPaywall

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingBuyButtonEvent(
    override val position: Int
) : BaseAppMetricaEvent() {

    override val screen: String = "onboarding"

    override val block: String = "default"

    override val name: String = "button"

    override val metricaParams: Map<String, Any> get() {
        // Kotlin map plus lets these keys override same-named keys from the base parameters.
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "buy_trial"
        )
    }
}
