/*
 * Analytics event for a click on the person description on the person screen.
 */
package ru.lorveren.moretv.person.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonDescriptionShowClickEvent(val personName: String) : BaseAppMetricaEvent() {
    override val screen = "person"
    override val block = "default"
    override val name = "description"

    /**
     * Rebuilt on every read as the base params plus event_type=click and the person's name. These
     * keys replace any base keys with the same names.
     */
    override val metricaParams: Map<String, Any> get() {
        val eventType = "event_type" to "click"
        return super.metricaParams + listOf(eventType, "name" to personName)
    }
}
