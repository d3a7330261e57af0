/*
 * Reports the save click on the save_subscription notice in the main screen header.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

/** Событие на клик при показе нотификации с предложением отменить подписку */
class StayClickSubscriptionNotificationEvent : BaseAppMetricaEvent() {
    override val name = "save_subscription"
    override val screen: String = "main"
    override val block: String = "header"
    /**
     * Differs from the close click only by having event_value save instead of close.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_value" to "save", "event_type" to "click")
}
