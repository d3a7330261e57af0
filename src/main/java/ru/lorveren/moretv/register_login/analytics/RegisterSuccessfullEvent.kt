/*
 * Defines an automatic check event for the signup screen's email block that reports event_value
 * success.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class RegisterSuccessfullEvent : BaseAppMetricaEvent() {

    override val screen = "signup"
    override val block = "email"
    override val name = "check"

    /**
     * Kotlin map plus keeps the base entries and lets these two keys win on a clash.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "success"
        )
}
