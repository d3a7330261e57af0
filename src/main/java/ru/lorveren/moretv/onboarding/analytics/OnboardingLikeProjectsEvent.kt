package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Also overrides projectId from the base event, which may be null. A null value is sent as an
 * empty string.
 */
class OnboardingLikeProjectsEvent(val eventName: String, val value: String?, override val projectId: Int?) :
    BaseAppMetricaEvent() {
    override fun getScreen(): String = "onboarding"
    override fun getBlock(): String = "default"
    override val name: String get() = eventName
    override fun getEventValue(): String = value ?: ""
}
