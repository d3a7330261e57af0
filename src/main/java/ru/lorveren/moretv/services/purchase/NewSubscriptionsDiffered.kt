/*
 * Fetches active subscriptions from the billing service, turning any thrown exception into a
 * failed Result instead of propagating it.
 */
package ru.lorveren.moretv.services.purchase

import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription

private suspend fun newSubscriptionsDiffered(impl: PurchaseServiceImpl): Result<List<NewPaymentSubscription>> = runCatching {
    impl.seaBillingService.getActiveSubscriptions()
}
