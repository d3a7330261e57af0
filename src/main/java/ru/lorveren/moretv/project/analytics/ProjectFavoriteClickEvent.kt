/*
 * Analytics event for adding or removing a project from favorites on the project screen; the
 * chosen enum constant becomes the event value.
 */
package ru.lorveren.moretv.project.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectFavoriteClickEvent(
	val value: FavoriteEventValue,
	projectId: Int
) : BaseAppMetricaEvent() {

	/**
	 * The constructor takes a non-null Int, but it is exposed through the base's nullable
	 * projectId.
	 */
	override val projectId: Int? = projectId
	override val screen: String
		get() = "project"

	override val block: String
		get() = "default"

	override val name: String
		get() = "favorite"


	override val eventValue: String
		get() = value.value

	override val metricaParams: Map<String, Any>
		get() = super.metricaParams + listOf(
			"event_type" to "click"
		)

	enum class FavoriteEventValue {
		Add,
		Remove;

		// Lowercases the constant name, so Add sends add and Remove sends remove; renaming a
		// constant changes the value sent.
		val value: String
			get() = name.lowercase()
	}
}
