/*
 * Holds a payment's numeric amount with an optional currency.
 */
package ru.lorveren.moretv.common.models.purchases

data class PaymentPrice(
        val amount: Double,
        val currency: String?
) {
        /**
         * Uses Double.toString, so an amount of 199.0 gives "199.0", not "199".
         */
        val price: String get() = amount.toString()
}
