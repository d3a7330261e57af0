/*
 * Automatic analytics event for a failed check in the "email" block.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class EmailNotFoundEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "email"
    override val name = "check"
    /**
     * Same keys as the success event; only event_value differs, "unsuccess" instead of "success".
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "auto",
        "event_value" to "unsuccess"
    )
}
