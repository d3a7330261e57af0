/*
 * Reports a click on the retry button in the emotions banner of the choose_emotion screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class BackToEmojiSliderEvent : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name = "button"
    /**
     * Rebuilt on each read; with Kotlin map plus, these keys replace any same-named base entries.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click", "event_value" to "retry")
}
