/*
 * Defines an automatic check event for the signup screen's email block that reports event_value
 * unsuccess.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class RegisterEmailAlreadyExistsEvent : BaseAppMetricaEvent() {
    override val screen = "signup"
    override val block = "email"
    override val name = "check"

    /**
     * Screen, block and name match RegisterSuccessfullEvent, so only event_value tells the two
     * apart.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "unsuccess"
        )
}
