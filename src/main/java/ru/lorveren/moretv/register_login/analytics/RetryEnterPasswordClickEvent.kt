/*
 * Defines a click event in the signin password block, named unsuccess, with event_value retry.
 */
package ru.lorveren.moretv.register_login.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

private const val SCREEN = "signin"
class RetryEnterPasswordClickEvent : BaseAppMetricaEvent() {
    override val screen = SCREEN
    override val block = "password"
    override val name = "unsuccess"

    /**
     * Only event_value differs from ResetPasswordClickEvent, which uses reset.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "retry"
        )
}
