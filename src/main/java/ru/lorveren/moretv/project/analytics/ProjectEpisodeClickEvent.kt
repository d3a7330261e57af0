/*
 * Analytics event for a click on an episode tile in the project screen's default block, carrying
 * project id, track id and position, any of which may be null.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectEpisodeClickEvent(
	override val projectId: Int?,
	override val trackId: Int?,
	override val position: Int?
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "default"

	override val name: String
		get() = "tile"

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
