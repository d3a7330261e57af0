/*
 * Amount with a currency code, formatted on demand.
 */
package ru.lorveren.moretv.common.models

import java.text.NumberFormat
import java.util.Currency

data class Money(var ammount: Double, var currency: String) {

    val priceString: String
        get() {
            // Built on each access in the default locale; Currency.getInstance throws for an
            // unknown currency code.
            val format: NumberFormat = NumberFormat.getCurrencyInstance()
            format.setCurrency(Currency.getInstance(currency))
            return format.format(ammount)
        }
}
