/*
 * AppMetrica click event for the another button in the choose_emotion screen's emotions banner.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TryAnotherEmojiEvent : BaseAppMetricaEvent() {
    override val screen = "choose_emotion"
    override val block = "emotions_banner"
    override val name = "button"

    /**
     * event_value another tells this apart from the retry and plain clicks that share the name
     * button.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click", "event_value" to "another")
}
