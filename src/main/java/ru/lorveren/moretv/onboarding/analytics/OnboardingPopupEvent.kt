/*
 * Onboarding event in the "pop_up" block with a caller-supplied name.
 */
package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingPopupEvent(val eventName: String, val value: String?) : BaseAppMetricaEvent() {
    override val screen: String get() = "onboarding"
    override val block: String get() = "pop_up"
    override val name: String get() = eventName
    /**
     * Unlike the other onboarding events, this one passes a null value through unchanged.
     */
    override val eventValue: String? get() = value
}
