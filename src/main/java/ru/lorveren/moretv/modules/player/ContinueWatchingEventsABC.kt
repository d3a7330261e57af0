/*
 * Describes one analytics event about the player's continue-watching question, adding an event
 * type and value to the base event's parameters.
 */
package ru.lorveren.moretv.modules.player

import java.util.Locale

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ContinueWatchingEventsABC(
    private val event: Companion.ContinueWatchingEventsType,
    private val customEventValue: String? = null
) : BaseAppMetricaEvent() {

    override val screen = "player"

    override val block = "default"

    override val name = "continue_watching_question"

    /**
     * The value is the custom one when given, else the constant's lower-case name; for example,
     * SHOW without a custom value yields type "auto" and value "show".
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to event.type,
            "event_value" to (customEventValue ?: event.value)
        )

    // Default event value: the enum constant name in lower case
    val ContinueWatchingEventsType.value: String
        get() = this.name.toLowerCase(Locale.ROOT)

    companion object {
        enum class ContinueWatchingEventsType(val type: String) {
            SHOW("auto"), START("click"), CLOSE("auto")
        }
    }
}
