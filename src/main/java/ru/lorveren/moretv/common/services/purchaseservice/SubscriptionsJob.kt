/*
 * Requests active subscriptions asynchronously in the given scope, returning a Deferred Result
 * that holds any failure.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

@Suppress("FunctionName")
private class SubscriptionsJob(
    private val service: GooglePlayPurchaseService
) {
    fun invoke(scope: CoroutineScope) =
        scope.async { runCatching { service.seaBillingService.getActiveSubscriptions() } }
}
