/*
 * Automatic AppMetrica show event for the emotions banner on the main screen.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowEmojiBannerEvent : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val block: String = "emotions_banner"
    override val name: String = "show"

    /**
     * Adds only event_type auto, so no event_value is sent.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto")
}
