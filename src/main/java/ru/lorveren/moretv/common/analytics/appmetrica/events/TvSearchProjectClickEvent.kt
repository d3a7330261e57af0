/*
 * Records a tap on a project tile in the search results, where project id and position may be null
 * and override the base properties.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TvSearchProjectClickEvent(override val projectId: Int?, override val position: Int?) :
    BaseAppMetricaEvent() {
    override val screen: String = "search"
    override val block: String = "results"
    override val name: String = "tile"

    override val metricaParams get() = super.metricaParams + mapOf("event_type" to "click")
}
