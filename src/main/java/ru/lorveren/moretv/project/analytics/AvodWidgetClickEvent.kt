/*
 * Analytics event for a click on the avod banner's buy_trial button on the project screen; trackId
 * defaults to null when only the project is known.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AvodWidgetClickEvent(
	override val projectId: Int?,
	override val trackId: Int? = null
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "avod_banner"

	override val name: String
		get() = "button"

	override val eventValue: String
		get() = "buy_trial"

	/**
	 * Map plus keeps every base param and sets event_type to click, replacing any value the base
	 * holds under that key.
	 */
	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
