package ru.lorveren.moretv.subscription.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ClickCloseEnableSubscriptionNotificationEvent(
    private val screen: String
) : BaseAppMetricaEvent() {
    private val name = "save_subscription"
    private val block = "header"

    override fun getScreen(): String {
        return screen
    }

    override fun getName(): String {
        return name
    }

    override fun getBlock(): String {
        return block
    }

    override fun getMetricaParams(): Map<String, Any> {
        // With Map plus, the keys on the right win over the same keys from super. This keeps
        // event_value and event_type set to this event's values.
        return super.getMetricaParams() + mapOf(
            "event_value" to "close",
            "event_type" to "click"
        )
    }
}
