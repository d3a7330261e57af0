/*
 * Defines an automatic check event in the signin password block that reports event_value
 * unsuccess.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WrongPasswordEvent : BaseAppMetricaEvent() {
    override val screen: String = "signin"
    override val block: String = "password"
    override val name: String = "check"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "unsuccess"
        )
}
