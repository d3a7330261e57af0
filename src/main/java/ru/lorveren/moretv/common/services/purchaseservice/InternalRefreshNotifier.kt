/*
 * When invoked, sends the stored service and reason to purchasesUpdated through the service's
 * listeners multicast.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class InternalRefreshNotifier(
    private val service: GooglePlayPurchaseService,
    private val reason: PurchaseService.UpdateReason
) {
    operator fun invoke(scope: CoroutineScope) {
        service.listeners { purchasesUpdated(service, reason) }
    }
}
