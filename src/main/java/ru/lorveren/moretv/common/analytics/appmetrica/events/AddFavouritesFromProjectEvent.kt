/*
 * Describes a favorite action on the project screen, with the caller choosing both event_value and
 * event_type.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AddFavouritesFromProjectEvent(
    projectId: Int,
    val addOrRemove: String,
    val eventType: String
) : BaseAppMetricaEvent() {
    /**
     * The constructor takes a non-null Int while the override is nullable, so this event always
     * reports a project id.
     */
    override val projectId: Int? = projectId
    override val screen: String = "project"
    override val block: String = "default"
    override val name: String = "favorite"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_value" to addOrRemove,
            "event_type" to eventType
        )
}
