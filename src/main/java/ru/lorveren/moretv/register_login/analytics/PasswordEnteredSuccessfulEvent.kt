/*
 * Automatic analytics event for a successful check in the "password" block.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class PasswordEnteredSuccessfulEvent : BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "password"
    override val name = "check"
    /**
     * Rebuilt per read; "auto" marks it as not triggered by a click, and it overrides matching
     * base keys.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "auto",
        "event_value" to "success"
    )
}
