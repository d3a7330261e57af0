/*
 * Click on an actor tile, sent either from the search screen or from the full persons list, with
 * the person id as event_value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonSearchEvent(
    private val personId : Int,
    isAllPersons : Boolean
) : BaseAppMetricaEvent() {

    override val name: String = "tile_actors"

    /**
     * Block and screen always match: isAllPersons true gives persons for both, and false gives
     * search for both.
     */
    override val block: String = if ( isAllPersons ) {
        "persons"
    } else {
        "search"
    }
    override val screen: String =if ( !isAllPersons ) {
        "search"
    } else {
        "persons"
    }




    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf(
        "event_value" to this.personId,
        "event_type" to "click"
    )
}
