/*
 * Analytics event for the paywall's already-subscribed button on onboarding.
 */
package ru.lorveren.moretv.onboarding.analytics.newPaywall

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingPaywallAlreadyHaveSubButtonEvent : BaseAppMetricaEvent() {

    override val screen: String = "onboarding"

    override val block: String = "paywall"

    override val name: String = "button"

    override val metricaParams: Map<String, Any> get() {
        // Rebuilt on every read; these two entries are added on top of the base parameters and
        // replace any equal keys.
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "already_subscribed"
        )
    }
}
