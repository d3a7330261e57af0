/*
 * Defines an automatic show in the default block; here next_month_offer is sent as the
 * event_value, while the activate events use it as their block.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SaleAvailableEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "default"

    override val name = "show"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "next_month_offer"
        )
}
