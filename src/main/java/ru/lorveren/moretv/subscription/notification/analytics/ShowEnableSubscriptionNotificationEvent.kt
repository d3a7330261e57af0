/*
 * Analytics event for the automatic display of the save-subscription notification header.
 */
package ru.lorveren.moretv.subscription.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowEnableSubscriptionNotificationEvent(
    override val screen: String
) : BaseAppMetricaEvent() {
    override val name = "show"
    override val block = "header"

    /**
     * event_type "auto" marks this as a display, not a click, and event_value carries the
     * notification name.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_value" to "save_subscription",
            "event_type" to "auto"
        )
    }
}
