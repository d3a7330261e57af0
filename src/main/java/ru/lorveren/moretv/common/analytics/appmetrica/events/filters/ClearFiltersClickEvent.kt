/*
 * Fixed-value AppMetrica event for the filter screen, built with no input.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClearFiltersClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "filter"
    override val block: String = "default"
    override val name: String = "button"
    /**
     * Recomputed on each read; with Kotlin's map plus, these two entries replace any same-named
     * keys from the base parameters.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "clear"
        )
    }
}
