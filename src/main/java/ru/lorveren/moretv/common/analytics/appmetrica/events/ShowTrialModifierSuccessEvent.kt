/*
 * Success event in the trial_offer block of the profile screen; eventValue is an empty string and
 * every value is a constant getter.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowTrialModifierSuccessEvent() : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"
    override val block: String
        get() = "trial_offer"
    override val name: String
        get() = "success"
    override val eventValue: String
        get() = ""

    override val metricaParams: Map<String, Any> get() {
        // Sets event_type to show rather than auto or click, on top of the base parameters; the
        // added entry replaces any base entry with that key.
        return super.metricaParams + mapOf("event_type" to "show")
    }
}
