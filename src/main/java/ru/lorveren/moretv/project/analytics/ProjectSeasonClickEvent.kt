/*
 * Analytics event for a click on a season button on the project screen, with nullable project and
 * track ids; the season name becomes the event value.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectSeasonClickEvent(
	override val projectId: Int?,
	override val trackId: Int?,
	seasonName: String
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "seasons"

	override val name: String
		get() = "button"

	override val eventValue: String = seasonName

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
