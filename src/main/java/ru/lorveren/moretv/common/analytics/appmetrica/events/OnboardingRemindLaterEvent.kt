package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие нажатия кнопки напомнить позже на онбординге
 */
class OnboardingRemindLaterEvent : BaseAppMetricaEvent() {
    /**
     * Onboarding events share screen and block, and remind_later is what identifies this one.
     */
    override val screen = "default"
    override val block = "onboarding"
    override val name = "remind_later"
}
