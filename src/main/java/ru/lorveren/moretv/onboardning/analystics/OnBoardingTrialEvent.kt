/*
 * Analytics click event with screen onboarding, block onboarding and name buy_trial, on the
 * AppMetrica event base class.
 */
package ru.lorveren.moretv.onboardning.analystics

import kotlin.collections.plus

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnBoardingTrialEvent : BaseAppMetricaEvent() {
    override val screen = "onboarding"
    override val block = "onboarding"
    override val name = "buy_trial"
    /**
     * Returns the base parameters plus event_type click; the added pair overrides a base entry
     * with the same key.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams +
                ("event_type" to "click")
}
