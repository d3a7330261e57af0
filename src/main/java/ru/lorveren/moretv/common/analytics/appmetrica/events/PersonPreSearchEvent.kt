/*
 * Click on the actors button on the search screen, sending the person id as event_value along with
 * a click event type.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonPreSearchEvent( private val personId : Int ) : BaseAppMetricaEvent() {

    override val name : String = "button_actors"
    override val block : String = "search"
    override val screen : String = "search"




    /**
     * event_value is the Int personId itself and is not turned into a string.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_value" to personId,
            "event_type" to "click"
        )
    }

}
