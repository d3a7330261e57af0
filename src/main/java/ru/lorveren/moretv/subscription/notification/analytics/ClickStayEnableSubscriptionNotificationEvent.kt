package ru.lorveren.moretv.subscription.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickStayEnableSubscriptionNotificationEvent(
    private val screen: String
) : BaseAppMetricaEvent() {
    private val name = "save_subscription"
    private val block = "header"

    override fun getScreen(): String {
        return screen
    }

    override val name: String get() {
        return name
    }

    override fun getBlock(): String {
        return block
    }

    override val metricaParams: Map<String, Any> get() {
        // This shares name and block with the close event and differs only in event_value, "save"
        // instead of "close".
        return super.metricaParams + mapOf(
            "event_value" to "save",
            "event_type" to "click"
        )
    }
}
