/*
 * Page-view event for the project screen, sent with event_type auto.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectOpenEvent(
	private val idProject: String
) : BaseAppMetricaEvent() {

	override val name: String
		get() = "project"

	override val block: String
		get() = "pageview"

	override val screen: String
		get() = "project"

	/**
	 * The project id goes into the params directly as the event_value string; the class overrides
	 * neither projectId nor eventValue.
	 */
	override val metricaParams: Map<String, Any>
		get() = super.metricaParams.plus(
			listOf(
				"event_type" to "auto",
				"event_value" to idProject
			)
		)
}
