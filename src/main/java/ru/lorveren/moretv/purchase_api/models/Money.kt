package ru.lorveren.moretv.purchase_api.models

import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrency
import ru.lorveren.moretv.purchase_api.extensions.getPriceWithCurrencyWithoutZeros

/**
 * Properties are mutable, so changing one alters equals and hashCode of an instance already held
 * in a set or map.
 */
data class Money(
        var ammount: Double,
        var currency: String
) {
    fun getPriceString(): String = getPriceWithCurrency(ammount, currency)
    fun getPriceStringWithoutZero(): String = getPriceWithCurrencyWithoutZeros(ammount, currency)
}
