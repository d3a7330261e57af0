package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonPreSearchEvent( private val personId : Int ) : BaseAppMetricaEvent() {

    private val name : String = "button_actors"
    private val block : String = "search"
    private val screen : String = "search"

    override fun getName(): String = name

    override fun getBlock(): String = block

    override fun getScreen(): String = screen

    /**
     * event_value is the person id as an Int, not a string. The map is rebuilt on each call.
     */
    override fun getMetricaParams(): Map<String, Any> {
        return super.getMetricaParams() + mapOf(
            "event_value" to personId,
            "event_type" to "click"
        )
    }

}
