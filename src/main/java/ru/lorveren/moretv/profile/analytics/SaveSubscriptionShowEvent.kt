/*
 * Defines the automatic show in the default block whose event_value is save_subscription, the name
 * used by the save click under the next_month_offer block.
 */
package ru.lorveren.moretv.profile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class SaveSubscriptionShowEvent : BaseAppMetricaEvent() {

    override val screen = "profile"

    override val block = "default"

    override val name = "show"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto",
            "event_value" to "save_subscription"
        )
}
