/*
 * Fixed event with screen "onboarding", block "default" and name "liked_done". Every instance
 * carries these same values.
 */
package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingChooseProjectsDoneEvent : BaseAppMetricaEvent() {
    override val screen: String get() = "onboarding"
    override val block: String get() = "default"
    override val name: String get() = "liked_done"
}
