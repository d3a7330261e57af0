/*
 * Reports a click on a tile in the emotions banner of the choose_emotion screen.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class OpenEmojiProjectEvent : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name = "tile"
    /**
     * Adds only event_type click; if the base map has the same key, this value wins.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
