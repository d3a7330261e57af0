/*
 * Describes closing the first auto-renew opt-out screen in the profile. It differs from the
 * disable-button event only in its event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class DisableAutoRenew1stScreenClose : BaseAppMetricaEvent() {
    override val screen = "profile"
    override val block = "sub_off_control"
    override val name = "button"
    override val eventValue = "close"
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to "click")
}
