/*
 * Analytics event sent when the user clicks close on the save-subscription notification header.
 */
package ru.lorveren.moretv.subscription.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickCloseEnableSubscriptionNotificationEvent(
    override val screen: String
) : BaseAppMetricaEvent() {
    override val name = "save_subscription"
    override val block = "header"

    /**
     * Recomputed on every read. With Map plus, these entries override base parameters that share
     * the same keys.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_value" to "close",
            "event_type" to "click"
        )
    }
}
