/*
 * Analytics event fired when a purchase starts from the onboarding paywall, reporting the
 * caller-supplied value.
 */
package ru.lorveren.moretv.onboarding.analytics.newPaywall

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingPaywallPurchaseEvent(
    val value: String
) : BaseAppMetricaEvent() {

    override val screen: String = "onboarding"

    override val block: String = "paywall"

    override val name: String = "sub_initiate"

    override val metricaParams: Map<String, Any> get() {
        // The caller's value becomes event_value, replacing any such key from the base map.
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to value
        )
    }
}
