/*
 * Describes an automatic AppMetrica show event in the default block of the project screen. Here
 * offer_for_min is the event value, not the block.
 */
package ru.lorveren.moretv.subscription.offer.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowGamificationTimerEvent : BaseAppMetricaEvent() {
    override val screen: String
        get() = "project"
    override val block: String
        get() = "default"
    override val name: String
        get() = "show"
    override val eventValue: String
        get() = "offer_for_min"

    /**
     * Adds event_type auto to the base parameters, and this value wins on a key clash.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "auto"
        )
    }
}
