/*
 * Describes a click on a series tile on the project screen as an AppMetrica event, with fixed
 * screen, block and name values.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectClickEvent(
    override val projectId: Int?,
    override val trackId: Int?,
    override val position: Int?,
) : BaseAppMetricaEvent() {
    override val screen: String
        get() = "project"

    override val block: String
        get() = "series"

    override val name: String
        get() = "tile"

    /**
     * Adds event_type to the inherited parameters; if the base map already has that key, the value
     * click here overrides it.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + listOf("event_type" to "click")
}
