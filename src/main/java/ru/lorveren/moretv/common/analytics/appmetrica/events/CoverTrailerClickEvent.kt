/*
 * Describes a click on the project screen's trailer as an analytics event, adding the project id
 * and the click type to the inherited parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class CoverTrailerClickEvent(override val projectId: Int) : BaseAppMetricaEvent() {
    override val screen = "project"
    override val block = "default"
    override val name = "trailer"

    /**
     * The getter rebuilds the map on each read, and keys added here replace any same key from the
     * base map.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf(
        "event_value" to projectId,
        "event_type" to "click"
    )
}
