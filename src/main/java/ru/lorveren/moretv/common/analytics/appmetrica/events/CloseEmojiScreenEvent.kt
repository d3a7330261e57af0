/*
 * Reports a click on close in the emotions banner of the choose_emotion screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class CloseEmojiScreenEvent : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name = "close"
    /**
     * Recomputed on each read from the base map plus event_type click.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
