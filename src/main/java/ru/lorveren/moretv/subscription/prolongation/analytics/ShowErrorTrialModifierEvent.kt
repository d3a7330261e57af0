/*
 * AppMetrica show event for an error in the profile screen's trial offer block. It overrides no
 * eventValue, so that value comes from the base class.
 */
package ru.lorveren.moretv.subscription.prolongation.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowErrorTrialModifierEvent : BaseAppMetricaEvent() {

    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "error"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "show")
}
