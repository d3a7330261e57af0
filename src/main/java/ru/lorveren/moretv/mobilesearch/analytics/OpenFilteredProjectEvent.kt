/*
 * Analytics click event for opening a project tile from filter results, where the integer project
 * goes out unconverted as the event value.
 */
package ru.lorveren.moretv.mobilesearch.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OpenFilteredProjectEvent(
    private val project: Int
) : BaseAppMetricaEvent() {
    override val screen: String = "filter_results"
    override val block: String = "default"
    override val name: String = "tile"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to project, "event_type" to "click")
}
