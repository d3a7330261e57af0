/*
 * Analytics event for a click on the days_resend button in the profile screen, built from fixed
 * strings.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class EmailResendPresentClickEvent() : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    override val name: String
        get() = "button"

    /**
     * Differs from the resend event only by event_value: days_resend instead of send_email_again.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "days_resend",
        )
}
