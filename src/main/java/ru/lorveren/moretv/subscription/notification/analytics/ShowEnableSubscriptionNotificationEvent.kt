package ru.lorveren.moretv.subscription.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowEnableSubscriptionNotificationEvent(
    private val screen: String
) : BaseAppMetricaEvent() {
    private val name = "show"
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
        // Unlike the click events, event_type is "auto" and the name is "show".
        // "save_subscription" moves into event_value here.
        return super.metricaParams + mapOf(
            "event_value" to "save_subscription",
            "event_type" to "auto"
        )
    }
}
