/*
 * Builds an onboarding event in the "pop_up" block with a caller-given name and value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OnboardingPopupEvent(public val eventName: String, private val value: String?): BaseAppMetricaEvent() {

    override val screen: String
        get() = "onboarding"
    override val block: String
        get() = "pop_up"
    override val name: String
        get() = eventName
    /**
     * Passed through as given, so unlike the other onboarding events a null value stays null.
     */
    override val eventValue: String?
        get() = value
}
