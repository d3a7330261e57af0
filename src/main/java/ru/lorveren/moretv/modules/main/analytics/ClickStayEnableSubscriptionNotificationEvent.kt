/*
 * Defines the AppMetrica event save_subscription for the main screen header, with event_value save
 * and event_type click.
 */
package ru.lorveren.moretv.modules.main.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickStayEnableSubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name: String = "save_subscription"
    override val block: String = "header"
    override val screen: String = "main"

    /**
     * Built fresh on each read. The added entries take precedence over base entries with the same
     * keys.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to "save", "event_type" to "click")
    }
}
