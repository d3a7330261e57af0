/*
 * Analytics event for a button press in the like block of the project screen; the caller's
 * eventValue is passed through unchanged and no event_type is added.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectLikeEvent(
	projectId: Int,
	eventValue: String
) : BaseAppMetricaEvent() {
	override val name: String
		get() = "button"

	override val block: String
		get() = "like"

	override val screen: String
		get() = "project"

	override val eventValue: String = eventValue
	override val projectId: Int? = projectId
}
