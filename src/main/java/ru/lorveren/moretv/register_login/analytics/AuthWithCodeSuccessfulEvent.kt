/*
 * Analytics event sent automatically, not by a click, when the code check succeeds.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class AuthWithCodeSuccessfulEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "code"
    override val name = "check"
    /**
     * A new map is built on each read; event_type and event_value take precedence over the base
     * ones.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "success"
        )
}
