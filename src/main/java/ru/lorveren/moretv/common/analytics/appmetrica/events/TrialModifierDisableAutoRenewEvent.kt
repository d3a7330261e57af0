/*
 * Click event for the trial_off button in the trial_offer block of the profile screen; all values
 * are fixed.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TrialModifierDisableAutoRenewEvent() : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "trial_offer"
    override val name: String = "button"
    override val eventValue: String = "trial_off"

    override val metricaParams: Map<String, Any> get() {
        // Adds event_type click to the base map; a same-named base entry is replaced.
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
