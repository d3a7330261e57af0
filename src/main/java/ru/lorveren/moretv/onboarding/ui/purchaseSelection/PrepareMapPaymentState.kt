/*
 * Sealed outcomes of preparing a map payment. Observers switch over these four cases, and only
 * Done carries data.
 */
package ru.lorveren.moretv.onboarding.ui.purchaseSelection

import ru.lorveren.moretv.purchase_api.models.Payment
import ru.lorveren.moretv.purchase_api.models.Product

sealed class PrepareMapPaymentState {
    /**
     * Holds the prepared payment together with the product it was made for, so the receiver needs
     * no separate lookup.
     */
    data class Done(val payment: Payment, val product: Product) : PrepareMapPaymentState()
    object Error : PrepareMapPaymentState()
    object Pending : PrepareMapPaymentState()
    object Loading : PrepareMapPaymentState()
}
