/*
 * Describes closing the opt-out survey screen with the close button, sent as a click with the
 * event value close.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DisableAutoRenew2ndScreenClose : BaseAppMetricaEvent() {
    override val screen = "sub_off_survey"
    override val block = "reason"
    override val name = "button"
    override val eventValue = "close"
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to "click")
}
