/*
 * Defines a show event for the main screen header, with event_value sub_return_access and
 * event_type auto.
 */
package ru.lorveren.moretv.modules.main.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowBuySubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name: String = "show"
    override val block: String = "header"
    override val screen: String = "main"

    /**
     * Recomputed on every access. Right-hand entries override any base keys named event_value or
     * event_type.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_value" to "sub_return_access", "event_type" to "auto")
    }
}
