/*
 * Analytics click event for the clear button on the filter screen, reported under the generic name
 * button with the event value clear.
 */
package ru.lorveren.moretv.mobilesearch.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClearFiltersEvent : BaseAppMetricaEvent() {
    override val screen: String = "filter"
    override val block: String = "default"
    override val name: String = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "clear", "event_type" to "click")
}
