/*
 * Analytics event for choosing a sharing option on the project screen; the sharing type string
 * becomes the event value, sent with event_type click.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectSharingClickEvent(
	projectId: Int,
	sharingType: String
) : BaseAppMetricaEvent() {

	/**
	 * A non-null Int from the constructor, stored in the base's nullable projectId.
	 */
	override val projectId: Int? = projectId
	override val screen: String
		get() = "project"

	override val block: String
		get() = "sharing"

	override val name: String
		get() = "option"

	override val eventValue: String = sharingType

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)
}
