/*
 * Analytics click event with screen onboarding, block subscribe and name continue, built on the
 * AppMetrica event base class.
 */
package ru.lorveren.moretv.onboardning.analystics

import kotlin.collections.plus

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnBoardingSubscribeEvent : BaseAppMetricaEvent() {
    override val screen = "onboarding"
    override val block = "subscribe"
    override val name = "continue"
    /**
     * Built afresh on each read from the base map plus event_type click, which replaces any base
     * value under that key.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams +
                ("event_type" to "click")
}
