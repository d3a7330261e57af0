/*
 * Analytics event for a button click in the "password" block of sign-in.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class ForgotPasswordClickEvent : BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "password"
    override val name = "button"
    /**
     * Here "dont_remember" is the event_value; the map is rebuilt and overrides base keys on each
     * read.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "dont_remember"
    )
}
