/*
 * Reports a click that closes the save_subscription notice in the main screen header.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class ClickCloseSubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name = "save_subscription"
    override val screen: String = "main"
    override val block: String = "header"
    /**
     * The event_value close is what tells this click apart from the stay click, which has the same
     * name, screen and block.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "close", "event_type" to "click")
}
