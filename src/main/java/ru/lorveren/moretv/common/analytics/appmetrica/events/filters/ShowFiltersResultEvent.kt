/*
 * Builds the "button" click on the "filter" screen with event_value "results".
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ShowFiltersResultEvent() : BaseAppMetricaEvent() {

    override val screen: String
        get() = "filter"
    override val block: String
        get() = "default"
    override val name: String
        get() = "button"

    override val metricaParams: Map<String, Any> get() {
        // Fixed pairs laid over the base map; these keys replace any same-named base entries.
        return super.metricaParams + mapOf("event_value" to "results", "event_type" to "click")
    }
}
