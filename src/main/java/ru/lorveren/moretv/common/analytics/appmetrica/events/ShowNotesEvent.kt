/*
 * Automatic show event with value payment_error in the default block of the paywall screen; all
 * values are constant getters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowNotesEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "paywall"
    override val block: String
        get() = "default"
    override val name: String
        get() = "show"
    override val eventValue: String
        get() = "payment_error"

    override val metricaParams: Map<String, Any> get() {
        // Adds event_type auto to the base map; a base value for that key would be replaced.
        return super.metricaParams + mapOf("event_type" to "auto")
    }
}
