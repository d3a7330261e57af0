/*
 * Defines the activate click in the profile's next_month_offer block, with event_type "click" and
 * event_value "activate" added to the base parameters, the added pairs winning on key clashes.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SaleActivateClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "next_month_offer"

    override val name = "button"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "activate"
        )
}
