/*
 * Describes a quick-action shortcut click. The enum supplies the event name, and the public
 * eventType is appended to the base metrica params as "event_type".
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShortcutEvent(eventName: ShortcutEventName) : BaseAppMetricaEvent() {
    override val screen: String = "quick_actions"
    override val block: String = "default"
    override val name: String = eventName.value
    val eventType: String = "click"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to eventType)

    companion object {
        // Each constant's value is the name sent, which can differ from the constant: PREMIERE
        // goes out as "premieres".
        enum class ShortcutEventName(val value: String) {
            SEARCH("search"),
            PREMIERE("premieres"),
            CATALOG("catalog"),
            FAVORITES("favorites")
        }
    }
}
