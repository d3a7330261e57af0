/*
 * Onboarding purchase event with a caller-given name. A null value is sent as an empty string.
 */
package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingPurchaseEvent(val eventName: String, val value: String?) : BaseAppMetricaEvent() {
    override val screen: String get() = "onboarding"
    override val block: String get() = "default"
    override val name: String get() = eventName
    override val eventValue: String get() = value ?: ""
}
