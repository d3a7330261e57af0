/*
 * Analytics event listing the project ids rendered in a list block on the project screen.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectSameListVisibleEvent(
	listProjectIds: List<Int>,
	private val widgetId: String
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "Смотри также"

	override val name: String
		get() = "rendered_projects"

	/**
	 * Joined with commas and no spaces, so [12, 7, 30] gives 12,7,30; the list order is kept as
	 * given.
	 */
	override val eventValue: String = listProjectIds.joinToString(",")

	/**
	 * Here event_type carries the widget id instead of click or auto.
	 */
	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to widgetId
		)
}
