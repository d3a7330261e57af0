/*
 * Defines an automatic success show in the next_month_offer block; because metricaParams is a
 * getter, the merged map with "auto" and "success" is rebuilt on every read.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SaleActivateSuccessEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "next_month_offer"

    override val name = "show"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "success"
        )
}
