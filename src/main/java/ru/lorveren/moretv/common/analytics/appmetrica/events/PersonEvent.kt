package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonEvent(
    private val personName : String,
    private val projectId : Int,
    private val screen: String = "project"
) : BaseAppMetricaEvent() {
    private val name: String = "button"
    private val block: String = "person"

    override fun getProjectId() = projectId

    override fun getScreen() = screen

    override fun getName() = name

    override fun getBlock() = block

    /**
     * The "name" key carries the person's name and is separate from getName, which is always
     * "button". screen defaults to "project".
     */
    override fun getMetricaParams(): Map<String, Any> = super.getMetricaParams() + mapOf(
        "name" to this.personName,
        "event_type" to "click"
    )
}
