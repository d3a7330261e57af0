/*
 * Analytics event for a click on the cancel_hold button in the profile screen, built from fixed
 * strings.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class HoldButtonClickEvent() : BaseAppMetricaEvent() {
    override val screen: String
        get() = "profile"

    override val block: String
        get() = "default"

    override val name: String
        get() = "button"

    /**
     * Unlike the other button events, the value comes through the eventValue property rather than
     * an event_value map entry.
     */
    override val eventValue: String?
        get() = "cancel_hold"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
        )
}
