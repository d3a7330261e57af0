/*
 * A function object that calls serviceStateChanged on a listener, with impl as the service and the
 * state fixed when it is constructed.
 */
package ru.lorveren.moretv.services.purchases

import ru.lorveren.moretv.purchase_api.PurchaseService

internal class ServiceStateChangedAction(
    private val impl: AOSPPurchaseServiceImpl,
    private val state: PurchaseService.PurchaseServiceState
) : (PurchaseService.Listener) -> Unit {
    override fun invoke(listener: PurchaseService.Listener) =
        listener.serviceStateChanged(impl, state)
}
