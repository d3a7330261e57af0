/*
 * Analytics event for a click on the series entry in the project screen's default block; it
 * carries no project or track id, only event_type click.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectOpenSeriesListClickEvent : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "default"

	override val name: String
		get() = "series"

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
