/*
 * Function object that passes the stored service and state to a listener's serviceStateChanged
 * when invoked.
 */
package ru.lorveren.moretv.common.services.purchaseservice

@Suppress("FunctionName")
private class ServiceStateNotification(
    private val service: GooglePlayPurchaseService,
    private val value: PurchaseService.State
) : (PurchaseService.Listener) -> Unit {
    override fun invoke(listener: PurchaseService.Listener) = listener.serviceStateChanged(service, value)
}
