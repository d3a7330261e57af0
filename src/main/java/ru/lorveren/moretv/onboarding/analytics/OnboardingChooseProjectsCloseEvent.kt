package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Takes no arguments; screen, block and name are fixed strings.
 */
class OnboardingChooseProjectsCloseEvent : BaseAppMetricaEvent() {
    override fun getScreen(): String = "onboarding"
    override fun getBlock(): String = "default"
    override val name: String get() = "liked_close"
}
