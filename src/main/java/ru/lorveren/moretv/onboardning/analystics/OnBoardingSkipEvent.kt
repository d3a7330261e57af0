/*
 * Analytics click event for skipping onboarding: screen onboarding, block default, name skip, on
 * the AppMetrica event base.
 */
package ru.lorveren.moretv.onboardning.analystics

import kotlin.collections.plus

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnBoardingSkipEvent : BaseAppMetricaEvent() {
    override val screen = "onboarding"
    override val block = "default"
    override val name = "skip"
    /**
     * Merges the base parameters with event_type click, the added pair winning over a same-named
     * base key.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams +
                ("event_type" to "click")
}
