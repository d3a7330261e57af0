/*
 * Tracks the preparation of a payment as loading, failed, or done with the resulting Payment.
 */
package ru.lorveren.moretv.modules.payment

import ru.lorveren.moretv.purchase_api.models.Payment

sealed class PrepareMapPaymentState {
    object Loading : PrepareMapPaymentState()
    data class Done(val payment: Payment) : PrepareMapPaymentState()
    object Error : PrepareMapPaymentState()
}
