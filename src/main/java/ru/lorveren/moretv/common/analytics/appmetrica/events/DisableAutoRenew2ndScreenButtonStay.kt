/*
 * Describes choosing to keep the subscription on the opt-out survey screen. The event value is
 * left empty, and the event is sent as a click.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DisableAutoRenew2ndScreenButtonStay : BaseAppMetricaEvent() {
    override val screen = "sub_off_survey"
    override val block = "reason"
    override val name = "sub_continue"
    override val eventValue = ""
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to "click")
}
