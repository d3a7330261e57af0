/*
 * AppMetrica click event for closing the emotions banner on the choose_emotion screen.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class CloseEmojiScreenEvent : BaseAppMetricaEvent() {
    override val screen = "choose_emotion"
    override val block = "emotions_banner"
    override val name = "close"

    /**
     * Only event_type is added here, so no event_value is sent.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
