/*
 * Describes a subscription error whose value comes from the exception passed in. The property has
 * no initializer, so each constructor must assign it.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseException

class SubscriptionErrorEvent : BaseAppMetricaEvent {

    override val screen = "subscription"
    override val block = "default"
    override val name = "sub_error"
    override val eventValue: String

    constructor(purchaseException: PurchaseException) : super() {
        eventValue = purchaseException.codeError
    }

    constructor(otherException: Throwable) {
        // A null localized message falls back to toString(), so the value is never null.
        eventValue = otherException.localizedMessage ?: otherException.toString()
    }

}
