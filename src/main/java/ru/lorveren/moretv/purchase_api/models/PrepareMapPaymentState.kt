/*
 * Sealed set of states: Loading and Pending carry nothing, Done holds a payment, a product and an
 * optional bankPayType, and Error keeps the product.
 */
package ru.lorveren.moretv.purchase_api.models

sealed class PrepareMapPaymentState {

    object Loading : PrepareMapPaymentState()

    object Pending : PrepareMapPaymentState()

    data class Done(
            val payment: Payment,
            val product: Product,
            val bankPayType: BankPayType? = null
    ) : PrepareMapPaymentState()

    data class Error(val product: Product) : PrepareMapPaymentState()

}
