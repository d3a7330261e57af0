/*
 * Defines a click event on the signup screen's email block, named unsuccess, that adds event_value
 * retry to the base parameters.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class RegisterEnterAnotherEmailClickEvent : BaseAppMetricaEvent() {
    override val screen = "signup"
    override val block = "email"
    override val name = "unsuccess"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "retry"
        )
}
