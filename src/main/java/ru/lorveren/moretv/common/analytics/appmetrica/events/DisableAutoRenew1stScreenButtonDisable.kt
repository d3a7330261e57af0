/*
 * Describes pressing the disable button on the first screen of the auto-renew opt-out flow in the
 * profile, sent as a click.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DisableAutoRenew1stScreenButtonDisable : BaseAppMetricaEvent() {
    override val screen = "profile"
    override val block = "sub_off_control"
    override val name = "button"
    override val eventValue = "sub_off"
    /**
     * Built again on every read; the added click type replaces any event_type from the base map.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to "click")
}
