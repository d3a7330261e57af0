/*
 * Analytics event for the like block being shown on the project screen, with a project id but no
 * event_type or event value of its own.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectLikeShowEvent(
	projectId: Int
) : BaseAppMetricaEvent() {
	override val name: String
		get() = "show"

	override val block: String
		get() = "like"

	override val screen: String
		get() = "project"

	override val projectId: Int? = projectId
}
