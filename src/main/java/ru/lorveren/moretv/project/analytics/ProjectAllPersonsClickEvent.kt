/*
 * Analytics event for a click on the all link of the persons block on the project screen, sent
 * with event_type click and overriding no project id.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectAllPersonsClickEvent : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "persons"

	override val name: String
		get() = "all"

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
