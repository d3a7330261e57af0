/*
 * Analytics event for opening a project tile in a person's filmography block. The projectId may be
 * null.
 */
package ru.lorveren.moretv.person.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ProjectOpenEvent(val personName: String, override val projectId: Int?) : BaseAppMetricaEvent() {
    override val screen = "person"
    override val block = "filmography"
    override val name = "tile"

    /**
     * On each read, adds event_type=click and the person's name to the base params. The projectId
     * is not added here.
     */
    override val metricaParams: Map<String, Any> get() {
        val eventType = "event_type" to "click"
        return super.metricaParams + listOf(eventType, "name" to personName)
    }
}
