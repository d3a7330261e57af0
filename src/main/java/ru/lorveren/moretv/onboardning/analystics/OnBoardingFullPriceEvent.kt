/*
 * Analytics click event with screen onboarding, block fullprice and name subscribe, built on the
 * AppMetrica event base class.
 */
package ru.lorveren.moretv.onboardning.analystics

import kotlin.collections.plus

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OnBoardingFullPriceEvent : BaseAppMetricaEvent() {
    override val screen = "onboarding"
    override val block = "fullprice"
    override val name = "subscribe"
    /**
     * Keeps all base parameters and adds event_type; any base key of that name is overwritten with
     * click.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams +
                ("event_type" to "click")
}
