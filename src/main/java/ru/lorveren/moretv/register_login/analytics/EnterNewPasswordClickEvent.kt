/*
 * Analytics event for a retry click in the "password" block.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class EnterNewPasswordClickEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "password"
    override val name = "dont_remember"
    /**
     * Uses "dont_remember" as name and "retry" as value, the reverse of ForgotPasswordClickEvent's
     * use of them.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "retry"
    )
}
