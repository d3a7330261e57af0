/*
 * Describes a click on the continue button in the payment_error block of the paywall screen; every
 * value is a constant returned by a getter.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PositiveButtonClickOnNotesEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "paywall"
    override val block: String
        get() = "payment_error"
    override val name: String
        get() = "button"
    override val eventValue: String
        get() = "continue"

    override val metricaParams: Map<String, Any> get() {
        // Map plus keeps the base entries and adds event_type click; if the base already holds
        // that key, this value replaces it.
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
