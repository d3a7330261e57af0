/*
 * Holds an amount with its currency string and derives display strings through the
 * price-formatting extensions. Both strings are recomputed on every read, so they follow changes
 * to the mutable fields.
 */
package ru.lorveren.moretv.purchase_api.models

import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrency
import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrencyWithoutZeros

data class Money(
        var ammount: Double,
        var currency: String
) {
    val priceString: String get() = ammount.getPriceWithCurrency(currency)
    val priceStringWithoutZero: String get() = ammount.getPriceWithCurrencyWithoutZeros(currency)
}
