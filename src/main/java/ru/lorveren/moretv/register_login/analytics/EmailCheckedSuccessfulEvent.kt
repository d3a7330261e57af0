/*
 * Automatic analytics event for a successful check in the "email" block.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class EmailCheckedSuccessfulEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "email"
    override val name = "check"
    /**
     * Built anew on every read, with these keys overriding any same-named base entries.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "auto",
        "event_value" to "success"
        )
}
