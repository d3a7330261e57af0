/*
 * Analytics event for a click on the description in the default block of the project screen,
 * carrying a nullable project id and event_type click.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectDescriptionOpenClickEvent(
	override val projectId: Int?
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "default"

	override val name: String
		get() = "description"

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
