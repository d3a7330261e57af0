/*
 * Describes the AppMetrica click event for the payment-available notification button, with its
 * value chosen by whether the offer is a trial.
 */
package ru.lorveren.moretv.payment.notification.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

internal class PaymentInAppNotificationClickEvent(
    isTrial: Boolean
) : BaseAppMetricaEvent() {
    override val name = "button"
    override val screen: String = "main"
    override val block: String = "payment_available_notify"
    override val eventValue: String =
        if (isTrial) {
            "buy_trial"
        } else {
            "buy_subscription"
        }

    /**
     * Adds event_type "click" to the base parameters, replacing any event_type already there.
     */
    override val metricaParams: Map<String, Any> get() =
        super.metricaParams + ("event_type" to "click")
}
