package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingStoriesEvent(val eventName: String, val value: String?) : BaseAppMetricaEvent() {
    override fun getScreen(): String = "onboarding"
    override fun getBlock(): String = "default"
    override val name: String get() = eventName
    /**
     * A null value becomes an empty string, so this never returns null.
     */
    override fun getEventValue(): String = value ?: ""
}
