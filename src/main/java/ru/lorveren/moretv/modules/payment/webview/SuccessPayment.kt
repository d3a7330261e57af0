/*
 * Gson target for the payment page's message, read by WebPaymentInterface.
 */
package ru.lorveren.moretv.modules.payment.webview

data class SuccessPayment(
  private val event: String?,
  val isSuccessPayment: Boolean,
  val paymentOrderId: String?
)
