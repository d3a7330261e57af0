package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonSearchEvent(
    private val personId : Int,
    isAllPersons : Boolean
) : BaseAppMetricaEvent() {

    private val name: String = "tile_actors"

    /**
     * block and screen always share one value: "persons" when isAllPersons is true, otherwise
     * "search". Keep both conditions in step.
     */
    private val block: String = if ( isAllPersons ) {
        "persons"
    } else {
        "search"
    }
    private val screen: String =if ( !isAllPersons ) {
        "search"
    } else {
        "persons"
    }

    override fun getName() = name

    override fun getBlock()= block

    override fun getScreen()= screen

    override fun getMetricaParams(): Map<String, Any> = super.getMetricaParams() + mapOf(
        "event_value" to this.personId,
        "event_type" to "click"
    )
}
