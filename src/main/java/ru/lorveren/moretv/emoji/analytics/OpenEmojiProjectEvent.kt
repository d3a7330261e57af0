/*
 * AppMetrica click event for a tile in the emotions banner on the choose_emotion screen.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class OpenEmojiProjectEvent : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name: String = "tile"

    /**
     * Base parameters plus event_type click; any base key of that name is overwritten.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
