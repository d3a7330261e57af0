/*
 * Describes the automatic AppMetrica show event for the payment-available notification on the main
 * screen.
 */
package ru.lorveren.moretv.payment.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class PaymentInAppNotificationShowEvent : BaseAppMetricaEvent() {
    override val name: String = "show"
    override val screen: String = "main"
    override val block: String = "default"
    override val eventValue: String = "payment_available_notify"
    /**
     * Rebuilt on each read by appending event_type "auto" to the base parameters.
     */
    override val metricaParams: Map<String, Any> get() =
        super.metricaParams + ("event_type" to "auto")
}
