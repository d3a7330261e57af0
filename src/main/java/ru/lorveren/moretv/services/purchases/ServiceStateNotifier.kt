/*
 * Builds a ServiceStateChangedAction from impl and the stored state, then hands it to
 * impl.listeners to dispatch.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

internal class ServiceStateNotifier(
    private val impl: AOSPPurchaseServiceImpl,
    private val state: PurchaseService.PurchaseServiceState
) {
    fun notifyListeners() {
        impl.listeners.invoke(ServiceStateChangedAction(impl, state))
    }
}
