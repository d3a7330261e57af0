/*
 * Automatic AppMetrica experiment event on the main screen that reports a caller-supplied group.
 */
package ru.lorveren.moretv.emoji.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SeedEmojiExpEvent(private val group: String) : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val block: String = "MORE3844"
    override val name: String = "experiment"

    /**
     * The group given to the constructor is sent unchanged as event_value.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "auto", "event_value" to group)
}
