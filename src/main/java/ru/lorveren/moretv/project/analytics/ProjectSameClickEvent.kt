/*
 * Analytics event for a click on a tile in the see_more block of the project screen, carrying a
 * nullable project id and the tile's position.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectSameClickEvent(
	override val projectId: Int?,
	override val position: Int?
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "see_more"

	override val name: String
		get() = "tile"

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
