/*
 * Analytics event for a cancel click in the "code" block of sign-in.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class AuthWithCodeCancelClickEvent: BaseAppMetricaEvent() {
    override val screen = "signin"
    override val block = "code"
    override val name = "button"
    /**
     * Map addition keeps base entries but lets these two keys win on conflict.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "cancel"
    )
}
