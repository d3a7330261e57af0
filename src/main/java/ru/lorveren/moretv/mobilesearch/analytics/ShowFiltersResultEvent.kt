/*
 * Analytics click event for the filter-screen results button; it shares the name button with
 * ClearFiltersEvent and is told apart only by the event value.
 */
package ru.lorveren.moretv.mobilesearch.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowFiltersResultEvent : BaseAppMetricaEvent() {
    override val screen: String = "filter"
    override val block: String = "default"
    override val name: String = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "results", "event_type" to "click")
}
