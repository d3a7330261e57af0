/*
 * Analytics event for the avod banner being shown on the project screen; the banner name is sent
 * as the event value and the block stays default.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AvodWidgetShowEvent(
	override val projectId: Int?,
	override val trackId: Int? = null
) : BaseAppMetricaEvent() {

	override val screen: String
		get() = "project"

	override val block: String
		get() = "default"

	override val name: String
		get() = "show"

	override val eventValue: String
		get() = "avod_banner"

	/**
	 * The event_type here is auto, where the click event for the same banner uses click.
	 */
	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "auto"
		)
}
