/*
 * Builds the analytics event for the "whats_new" block on the "main" screen. The caller picks a
 * name (show, close or cross) and a trigger (click or auto), and both enum strings are reported.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class WhatsNewEvent(private val eventType: EventType, private val eventName: EventName): BaseAppMetricaEvent() {

    companion object {
        enum class EventType(val value: String) {
            CLICK("click"),
            AUTO("auto")
        }

        enum class EventName(val value: String) {
            SHOW("show"),
            CLOSE("close"),
            CROSS("cross")
        }
    }

    override val screen: String
        get() = "main"
    override val block: String
        get() = "whats_new"
    override val name: String
        get() = eventName.value

    /**
     * Kotlin's Map plus lets the right-hand pair win, so this event_type replaces any event_type
     * key already in the base map.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_type" to eventType.value)
    }
}
