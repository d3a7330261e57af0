/*
 * Defines a click event in the signin screen's password block, named unsuccess, with event_value
 * reset.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Private top-level constants are visible only inside their own file, so other files in this
 * package can declare their own SCREEN.
 */
private const val SCREEN = "signin"

class ResetPasswordClickEvent : BaseAppMetricaEvent() {

    override val screen = SCREEN
    override val block = "password"
    override val name = "unsuccess"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "reset"
        )
}
