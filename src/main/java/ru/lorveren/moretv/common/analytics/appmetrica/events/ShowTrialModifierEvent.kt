/*
 * Automatic show event with value trial_offer in the default block of the profile screen; all
 * values are constant getters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowTrialModifierEvent() : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val block: String
        get() = "default"
    override val name: String
        get() = "show"
    override val eventValue: String
        get() = "trial_offer"

    override val metricaParams: Map<String, Any> get() {
        // Adds event_type auto to the base parameters; the added entry replaces any base entry
        // with the same key.
        return super.metricaParams + mapOf("event_type" to "auto")
    }
}
