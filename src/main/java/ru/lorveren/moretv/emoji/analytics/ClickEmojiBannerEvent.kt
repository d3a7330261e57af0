/*
 * AppMetrica click event for the emotions banner button on the choose_emotion screen.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickEmojiBannerEvent : BaseAppMetricaEvent() {
    override val screen: String = "choose_emotion"
    override val block: String = "emotions_banner"
    override val name: String = "button"

    /**
     * Adds only event_type, which replaces a base key of that name if present.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
