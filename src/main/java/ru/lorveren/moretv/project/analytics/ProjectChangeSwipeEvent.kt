/*
 * Analytics event named cross_mov in the default block of the project screen, carrying the project
 * id, which may be null, and sent with event_type click.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectChangeSwipeEvent(
	override val projectId: Int?
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "default"

	override val name: String
		get() = "cross_mov"

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
