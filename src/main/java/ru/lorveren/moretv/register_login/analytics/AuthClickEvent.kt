/*
 * Analytics event for a sign-in click reported from the "profile" screen.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class AuthClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"
    override val block = "default"
    override val name = "button"
    /**
     * Recomputed per read; the added keys override matching keys from super.metricaParams.
     */
    override val metricaParams get() = super.metricaParams + mapOf(
        "event_type" to "click",
        "event_value" to "signin"
    )
}
