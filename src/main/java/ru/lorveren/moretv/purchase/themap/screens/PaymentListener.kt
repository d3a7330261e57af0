/*
 * Callback pair for reporting a payment's success or failure.
 */
package ru.lorveren.moretv.purchase.themap.screens

interface PaymentListener {
    fun paymentSuccess()

    fun paymentFailure()
}
