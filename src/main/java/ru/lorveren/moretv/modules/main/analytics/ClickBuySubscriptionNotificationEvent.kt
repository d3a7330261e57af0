/*
 * Defines the AppMetrica event sub_return_access for the main screen header, with event_value
 * buy_subscription and event_type click.
 */
package ru.lorveren.moretv.modules.main.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickBuySubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name: String = "sub_return_access"
    override val block: String = "header"
    override val screen: String = "main"

    /**
     * Rebuilt on every read. Keys on the right of + replace same-named base entries.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to "buy_subscription", "event_type" to "click")
    }
}
