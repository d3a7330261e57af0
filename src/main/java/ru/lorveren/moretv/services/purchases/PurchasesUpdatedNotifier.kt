/*
 * Builds a PurchasesUpdatedAction from impl and the stored reason, then hands it to impl.listeners
 * to dispatch.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

internal class PurchasesUpdatedNotifier(
    private val impl: AOSPPurchaseServiceImpl,
    private val reason: PurchaseService.PurchaseUpdateReason
) {
    fun notifyListeners() {
        impl.listeners.invoke(PurchasesUpdatedAction(impl, reason))
    }
}
