/*
 * Callback contract for reporting whether a web payment succeeded or failed.
 */
package ru.lorveren.moretv.modules.payment.webview

interface PaymentListener {
    fun paymentSuccess()
    fun paymentFailure()
}
