/*
 * Analytics event for choosing the code option in the default sign-in block.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class LoginWithCodeClickEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "default"
    override val name = "button"
    /**
     * Built per read, with event_value "code" replacing any base entry under that key.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "code"
    )
}
