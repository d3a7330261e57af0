/*
 * Reports a click on the close button of the payment_error block on the paywall.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class NegativeButtonClickOnNotesEvent : BaseAppMetricaEvent() {
    override val screen = "paywall"
    override val block = "payment_error"
    override val name = "button"
    override val eventValue = "close"
    /**
     * Adds only event_type=click on top of the base parameters.
     */
    override val metricaParams
        get() = super.metricaParams + mapOf(
            "event_type" to "click"
        )
}
