/*
 * Holds one Payment for a web payment screen that seed builds as a PaymentMapFragment. It exposes
 * the payment URL and transaction id, and reports purchase progress to the injected
 * PurchaseService through coroutines on the IO dispatcher.
 */
package ru.lorveren.moretv.modules.payment.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.common.utils.EntityScope

class PaymentMapBone(private val payment: Payment) : Phalanx(), KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    val purchaseService: PurchaseService by instance()

    override val seed: () -> PaymentMapFragment = { PaymentMapFragment() }

    /**
     * Constructing the bone reports the purchase as Started, so no separate start call is needed.
     */
    init {
        launch { purchaseService.changeBuyState(PurchaseService.PurchaseState.Started) }
    }

    fun getPaymentUrl() = payment.paymentUrl
    fun getTransactionId() = payment.transactionId.toString()

    /**
     * Reports Cancelled asynchronously, so this returns before the state change has run.
     */
    fun userCancel() {
        launch { purchaseService.changeBuyState(PurchaseService.PurchaseState.Cancelled) }
    }
}
