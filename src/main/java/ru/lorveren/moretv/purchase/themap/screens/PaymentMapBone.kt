/*
 * Holds what the map payment screen needs: the payment's URL and transaction id and the product
 * being bought. It reports purchase-state changes to the injected PurchaseService on an IO
 * coroutine scope and routes to the success screen or the shared fail/cancel screen.
 */
package ru.lorveren.moretv.purchase.themap.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

class PaymentMapBone(
        private val payment: Payment,
        private val product: Product
) : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope(Dispatchers.IO) {

    /**
     * Resolved from the global Kodein container on first use.
     */
    private val purchaseService: PurchaseService by instance()

    override val seed: () -> PaymentMapFragment = { PaymentMapFragment() }

    /**
     * Creating the bone marks the purchase Started; the update runs on a coroutine, so it may
     * finish after the constructor returns.
     */
    init {
        launch {
            purchaseService.changeBuyState(PurchaseService.PurchaseState.Started)
        }
    }

    fun getPaymentUrl() = payment.paymentUrl

    private fun getTransactionId() = payment.transactionId

    /**
     * Only reports Cancelled to the service; leaving the screen is a separate call to
     * moveToCancelScreen.
     */
    fun userCancel() {
        launch {
            purchaseService.changeBuyState(PurchaseService.PurchaseState.Cancelled)
        }
    }

    /**
     * Cancel and fail open the same screen, differing only in the isCancelled flag.
     */
    fun moveToCancelScreen() {
        openPaymentFailScreen(isCancelled = true, product = product)
    }

    fun moveToFailScreen() {
        openPaymentFailScreen(isCancelled = false, product = product)
    }

    fun moveToSuccessScreen() {
        openPaymentSuccessScreen(transactionId = getTransactionId(), product = product)
    }

}
