/*
 * AppMetrica click event for the retry button in the choose_emotion screen's emotions banner.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class BackToEmojiSliderEvent : BaseAppMetricaEvent() {
    override val screen = "choose_emotion"
    override val block = "emotions_banner"
    override val name = "button"

    /**
     * Entries added with + replace any same-named keys in the base parameters.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click", "event_value" to "retry")
}
