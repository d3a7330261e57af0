/*
 * Onboarding like event carrying a caller-given name, an optional value and an optional project
 * id.
 */
package ru.lorveren.moretv.onboarding.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * projectId overrides a property of the base event.
 */
class OnboardingLikeProjectsEvent(val eventName: String, val value: String?, override val projectId: Int?) :
    BaseAppMetricaEvent() {
    override val screen: String get() = "onboarding"
    override val block: String get() = "default"
    override val name: String get() = eventName
    override val eventValue: String get() = value ?: ""
}
