/*
 * Pairs with the stay and close click events, which share the header block but put
 * save_subscription in the name instead.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

/** Событие при показе нотификации с предложением отменить подписку */
class ShowSubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name = "show"
    override val screen: String = "main"
    override val block: String = "header"

    /**
     * Here event_value save_subscription names the notice, while both click events carry it as
     * their name.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "save_subscription",
                                            "event_type" to "auto")
}
