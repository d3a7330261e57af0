/*
 * Defines the AppMetrica event save_subscription for the main screen header, with event_value
 * close and event_type click.
 */
package ru.lorveren.moretv.modules.main.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickCloseEnableSubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name: String = "save_subscription"
    override val block: String = "header"
    override val screen: String = "main"

    /**
     * Recomputed on every read. The event_value and event_type entries win over base entries with
     * the same keys.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to "close", "event_type" to "click")
    }
}
