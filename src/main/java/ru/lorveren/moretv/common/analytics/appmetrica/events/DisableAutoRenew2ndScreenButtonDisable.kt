/*
 * Describes confirming the opt-out on the survey screen, carrying the chosen reason and an
 * optional free-text message.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DisableAutoRenew2ndScreenButtonDisable(val reason: String, val message: String?) : BaseAppMetricaEvent() {
    override val screen = "sub_off_survey"
    override val block = "reason"
    override val name = "sub_off"
    /**
     * Computed once at construction. Reason "price" with message "too long" gives "price?too
     * long"; a null or empty message leaves just the reason.
     */
    override val eventValue: String =
        if (!message.isNullOrEmpty())
            "$reason?$message"
        else
            reason

    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to "click")
}
