/*
 * Builds the "tile" click on the "filter_results" screen, reporting which project was opened.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.filters

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OpenFilteredProjectEvent(private val project: Int) : BaseAppMetricaEvent() {

    override val screen: String
        get() = "filter_results"
    override val block: String
        get() = "default"
    override val name: String
        get() = "tile"

    override val metricaParams: Map<String, Any> get() {
        // The project Int goes in as event_value unchanged, not as a string, which Map<String,
        // Any> allows.
        return super.metricaParams + mapOf("event_value" to project, "event_type" to "click")
    }
}
