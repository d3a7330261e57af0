/*
 * Purchase record tying a product to its dates, renewal flag and payment type.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

class Receipt (
  val product: Product,
  val purchaseDate: Date,
  val estimate: Date,
  val autoRenewal: Boolean,
  val paymentType: PaymentType
)
