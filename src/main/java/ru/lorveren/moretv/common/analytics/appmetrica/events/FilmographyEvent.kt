/*
 * Describes tapping a project tile in a person's filmography, adding the person's name and the
 * click type to the inherited parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FilmographyEvent(private val personName: String, override val projectId: Int) : BaseAppMetricaEvent() {
    override val name = "tile"
    override val block = "filmography"
    override val screen = "person"

    /**
     * The type is inferred from the plus, and a name key from the base map is replaced by the
     * person's name.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "name" to personName,
        "event_type" to "click"
    )
}
