/*
 * Analytics event for the paywall's not-now button on the onboarding screen.
 */
package ru.lorveren.moretv.onboarding.analytics.newPaywall

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingPaywallNotNowButtonEvent : BaseAppMetricaEvent() {

    override val screen: String = "onboarding"

    override val block: String = "paywall"

    override val name: String = "button"

    override val metricaParams: Map<String, Any> get() {
        // Built fresh on each read; these entries override any same-named base parameters.
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "not_now"
        )
    }
}
