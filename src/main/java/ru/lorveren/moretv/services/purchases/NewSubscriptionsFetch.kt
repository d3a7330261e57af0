/*
 * Loads active subscriptions from impl.seaBillingService and turns any thrown exception into a
 * failed Result instead of letting it propagate.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

internal suspend fun fetchNewSubscriptionsResult(impl: AOSPPurchaseServiceImpl): Result<List<PaymentSubscriptionV3>?> {
    return runCatching {
        impl.seaBillingService.getActiveSubscriptions()
    }
}
