/*
 * AppMetrica event recorded when the trial offer is shown on the profile screen, under the default
 * block. Its params are the base params with event_type set to auto.
 */
package ru.lorveren.moretv.subscription.prolongation.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowTrialModifierEvent : BaseAppMetricaEvent() {

    override val screen: String = "profile"
    override val block: String = "default"
    override val name: String = "show"
    override val eventValue: String = "trial_offer"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")

}
