package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnboardingPopupEvent(val eventName: String, val value: String?) : BaseAppMetricaEvent() {
    override fun getScreen(): String = "onboarding"
    override fun getBlock(): String = "pop_up"
    override val name: String get() = eventName
    /**
     * Unlike the other onboarding events, a null value is passed on as null, not as an empty
     * string.
     */
    override fun getEventValue(): String? = value
}
