package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие нажатия на кнопку подробнее на онбординге
 */
class OnboardingDetailsEvent : BaseAppMetricaEvent() {
    /**
     * Screen and block match the other onboarding events, so only the name tells this one apart.
     */
    override val screen = "default"
    override val block = "onboarding"
    override val name = "details"
}
