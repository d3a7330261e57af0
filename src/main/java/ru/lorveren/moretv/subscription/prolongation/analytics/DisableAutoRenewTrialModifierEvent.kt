/*
 * AppMetrica click event for the turn-off button in the profile screen's trial offer block. Its
 * params are the base params with event_type set to click.
 */
package ru.lorveren.moretv.subscription.prolongation.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DisableAutoRenewTrialModifierEvent : BaseAppMetricaEvent() {

    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "button"
    override val eventValue: String = "trial_off"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
