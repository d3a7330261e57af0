/*
 * Show event with the value "cancel_hold" in the default block, on a screen chosen by the caller.
 */
package ru.lorveren.moretv.subscription_manager.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class HoldShowEvent(override val screen: String) : BaseAppMetricaEvent() {
    override val block: String
        get() = "default"
    override val name: String
        get() = "show"
    override val eventValue: String
        get() = "cancel_hold"

    override val metricaParams: Map<String, Any> get() {
        // Plus with a single pair gives "event_type" = "auto" and replaces any base entry under
        // that key.
        return super.metricaParams + ("event_type" to "auto")
    }
}
