/*
 * Defines the save click in the next_month_offer block, named "save_subscription", with event_type
 * "click" and event_value "save" added onto the base parameters.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SaveSubscriptionClickEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "next_month_offer"

    override val name = "save_subscription"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to "save"
        )
}
