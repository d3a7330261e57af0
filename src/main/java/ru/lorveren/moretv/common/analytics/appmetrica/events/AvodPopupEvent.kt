/*
 * Builds an analytics event for the AVOD popup on the project screen. The block, name, type and
 * value come from the nested enums, and each enum supplies its string field rather than its entry
 * name.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AvodPopupEvent(eventBlock: AvodPopupEventBlock, private val eventType: AvodPopupEventType, eventName: AvodPopupEventName, private val value: AvodPopupEventValue) : BaseAppMetricaEvent() {
    override val screen = "project"
    override val block = eventBlock.value
    override val name = eventName.value
    /**
     * A getter, so the map is rebuilt on each read. It appends event_value and event_type to the
     * base parameters and replaces any equal keys. For example, CLICK with CLOSE adds
     * event_value=close and event_type=click.
     */
    override val metricaParams
        get() = super.metricaParams + mapOf(
            "event_value" to value.value,
            "event_type" to eventType.value
        )

    companion object {
        enum class AvodPopupEventName(val value: String) {
            SHOW_OFFER("show_offer"),
            BUTTON("button")
        }

        enum class AvodPopupEventType(val value: String) {
            AUTO("auto"),
            CLICK("click")
        }

        enum class AvodPopupEventValue(val value: String) {
            AVOD_POPUP("avod_popup"),
            CLOSE("close"),
            BUY_TRIAL("buy_trial")
        }

        enum class AvodPopupEventBlock(val value: String) {
            DEFAULT("default"),
            AVOD_POPUP("avod_popup")
        }
    }
}
