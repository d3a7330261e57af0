/*
 * Defines the AppMetrica event sub_return_access for the main screen header, with event_value
 * close and event_type click.
 */
package ru.lorveren.moretv.modules.main.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickCloseBuySubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name: String = "sub_return_access"
    override val block: String = "header"
    override val screen: String = "main"

    /**
     * Computed on each access. The two added keys override any matching keys from the base map.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to "close", "event_type" to "click")
    }
}
