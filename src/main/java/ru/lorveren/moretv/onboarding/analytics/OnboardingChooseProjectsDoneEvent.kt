package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Fixed event named liked_done that carries no value.
 */
class OnboardingChooseProjectsDoneEvent : BaseAppMetricaEvent() {
    override fun getScreen(): String = "onboarding"
    override fun getBlock(): String = "default"
    override val name: String get() = "liked_done"
}
