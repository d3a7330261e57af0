/*
 * Describes actions on the main screen's what's-new block. The caller's enums choose the action
 * name and whether it was a click or happened automatically.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class FeaturingEvent(val eventType: EventType, val eventName: EventName) : BaseAppMetricaEvent() {
    override val screen = "main"
    override val block = "whats_new"
    override val name = eventName.value
    /**
     * The event type goes only into this map, while the event name feeds name. The map is rebuilt
     * on each read.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to eventType.value)

    companion object {
        enum class EventType(val value: String) {
            CLICK("click"),
            AUTO("auto")
        }
        enum class EventName(val value: String) {
            SHOW("show"),
            CLOSE("close"),
            CROSS("cross"),
            OPEN("open")
        }
    }
}
