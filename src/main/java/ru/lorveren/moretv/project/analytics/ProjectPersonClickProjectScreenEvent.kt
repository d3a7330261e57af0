/*
 * Analytics event for a click on a person in the persons block of the project screen, tagged with
 * a nullable project id.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectPersonClickProjectScreenEvent(
	val personName: String,
	override val projectId: Int?
) : BaseAppMetricaEvent() {
	override val screen: String = "project"
	override val block: String = "persons"
	override val name: String = "button"

	/**
	 * The person's name goes under a params key called name, which is separate from the name
	 * property that stays button.
	 */
	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click",
			"name" to personName
		)
}
