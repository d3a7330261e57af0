/*
 * Builds the AppMetrica click event for a tile in the project screen's along_with_project block,
 * carrying the tile's project id and position.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WatchedAlongWithProjectClickEvent(
    override val projectId: Int?,
    override val position: Int?
) : BaseAppMetricaEvent() {

    override val screen: String = "project"
    override val block: String = "along_with_project"
    override val name: String = "tile"

    /**
     * Appends event_type click to the base parameters, and this pair replaces any base entry with
     * the same key.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + listOf("event_type" to "click")
}
