/*
 * States of preparing a new payment; only Done carries data, the payment for the webview screen.
 */
package ru.lorveren.moretv.purchase.themap.screens

import ru.lorveren.moretv.purchase_api.models.Payment

internal sealed class PreparePaymentState {
    object Pending : PreparePaymentState()
    object Loading : PreparePaymentState()
    data class Done(val payment: Payment) : PreparePaymentState()
    object Error : PreparePaymentState()
}
