/*
 * Click on a person button. It is reported on a screen that defaults to project and carries the
 * person's name and the project id.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonEvent(
    private val personName : String,
    override val projectId : Int,
    override val screen: String = "project"
) : BaseAppMetricaEvent() {
    override val name: String = "button"
    override val block: String = "person"





    /**
     * The name key holds personName, not the event's own name.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf(
        "name" to this.personName,
        "event_type" to "click"
    )
}
