/*
 * Describes continue-watching question steps without project or track ids. The enum entry decides
 * event_type, and event_value is either a caller override or the entry name lowercased.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import java.util.Locale

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ContinueWatchingEventsABC(
    private val event: Companion.ContinueWatchingEventsType,
    private val customEventValue: String? = null
) : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "default"
    override val name: String = "continue_watching_question"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to event.type,
            "event_value" to (customEventValue ?: event.getValue())
        )

    /**
     * Locale.ROOT keeps the lowercasing the same on every device locale, so SHOW always becomes
     * show.
     */
    fun Companion.ContinueWatchingEventsType.getValue(): String = this.name.lowercase(Locale.ROOT)

    companion object {
        enum class ContinueWatchingEventsType(val type: String) {
            SHOW("auto"), START("click"), CLOSE("auto")
        }
    }
}
