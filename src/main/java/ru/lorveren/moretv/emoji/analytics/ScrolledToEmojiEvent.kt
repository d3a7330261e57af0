/*
 * Automatic AppMetrica show event on the main screen's default block, tagged scrolled_to_emoji.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ScrolledToEmojiEvent : BaseAppMetricaEvent() {
    override val screen = "main"
    override val block = "default"
    override val name = "show"

    /**
     * Both keys are fixed and override any base entries with those names.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto", "event_value" to "scrolled_to_emoji")
}
