/*
 * Describes one analytics event for the AVOD popup on top of BaseAppMetricaEvent. The constructor
 * enums supply the block, name, type and value strings. The screen is fixed, and the type and
 * value are added to the parameter map each time it is read.
 */
package ru.lorveren.moretv.avod.common.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class AvodPopupEvent(
    eventBlock: AvodPopupEventBlock,
    private val eventType: AvodPopupEventType,
    eventName: AvodPopupEventName,
    private val value: AvodPopupEventValue,
) : BaseAppMetricaEvent() {

    override val screen: String = "project"

    override val block: String = eventBlock.value

    override val name: String = eventName.value

    /**
     * Recomputed on every access. With Kotlin map plus, event_value and event_type replace any
     * same-named keys from the base map.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_value" to value.value,
            "event_type" to eventType.value
        )
    }

    /**
     * Each enum's value string is what gets written into the event, not the constant name.
     */
    companion object {
        enum class AvodPopupEventBlock(val value: String) {
            DEFAULT("default"),
            AVOD_POPUP("avod_popup")
        }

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
    }
}
