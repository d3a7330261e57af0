/*
 * Analytics event for a click on a person, carrying the person's name and an optional project id.
 */
package ru.lorveren.moretv.cast.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonClickEvent(
    val personName: String,
    override val projectId: Int?,
) : BaseAppMetricaEvent() {
    override val screen = "persons"
    override val block = "default"
    override val name = "button"

    /**
     * Pairs added with plus replace any keys of the same name from the parent map.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + listOf(
            "event_type" to "click",
            "name" to personName,
        )
}
