/*
 * Analytics event sent when the user chooses to keep the subscription from the notification
 * header.
 */
package ru.lorveren.moretv.subscription.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickStayEnableSubscriptionNotificationEvent(
    override val screen: String
) : BaseAppMetricaEvent() {
    override val name = "save_subscription"
    override val block = "header"

    /**
     * Differs from the close event only in event_value "save". Name and block are shared, so this
     * value is what tells the two apart.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_value" to "save",
            "event_type" to "click"
        )
    }
}
