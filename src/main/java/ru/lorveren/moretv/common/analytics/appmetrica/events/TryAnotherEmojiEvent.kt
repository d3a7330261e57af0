/*
 * Reports a click on the another button in the emotions banner of the choose_emotion screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class TryAnotherEmojiEvent : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name = "button"
    /**
     * The event_value another separates this click from the retry and plain banner clicks, which
     * are also named button.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click", "event_value" to "another")
}
