/*
 * Price of a payment method: amount is required, and currency may be absent.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentPrice(
  val amount: Double,
  val currency: String?
)
