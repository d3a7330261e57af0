/*
 * Analytics event for the sharing block being opened on the project screen, with a non-null
 * project id, sent under the name open with event_type click.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectSharingShowEvent(
	projectId: Int
) : BaseAppMetricaEvent() {
	override val projectId: Int? = projectId

	override val screen: String
		get() = "project"

	override val block: String
		get() = "sharing"

	override val name: String
		get() = "open"

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
