/*
 * Defines the AppMetrica click event for the signin screen's default button, with event_value
 * signup.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

private const val SCREEN = "signin"

class RegisterClickEvent : BaseAppMetricaEvent() {

    override val screen = SCREEN
    override val block = "default"
    override val name = "button"

    /**
     * Built on each read; on a key clash the entries here replace those from the base map.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "signup"
        )
}
