@file:JvmName("String_extKt")

package ru.lorveren.moretv.purchase_api.extensions

import java.text.NumberFormat
import java.util.Currency
import kotlin.math.floor

/**
 * Конвертирует сумму в цену с требуемой валютой
 *
 * @receiver На входе приходит сумма, например 300.0
 * @param [currency] На входе приходит код валюты, например "RUB" или "RUR"
 *
 * @return String на выходе в зависимости от требуемого формата отображения
 */
fun Double.getPriceWithCurrency(currency: String): String {
    // Symbol placement and separators follow the default locale.
    val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance()
    // Currency.getInstance throws IllegalArgumentException when the code is not a known ISO 4217
    // code.
    numberFormat.currency = Currency.getInstance(currency)
    return numberFormat.format(this)
}

/**
 * Конвертирует сумму в цену с требуемой валютой без ".00" или ",00".
 * Формат отображения зависит от текущей локали приложения.
 *
 * @receiver На входе приходит сумма, например 300.0
 * @param [currency] На входе приходит код валюты, например "RUB" или "RUR"
 *
 * @return String на выходе в зависимости от требуемого формата отображения
 */
fun Double.getPriceWithCurrencyWithoutZeros(currency: String): String {
    val numberFormat: NumberFormat = NumberFormat.getCurrencyInstance()
    numberFormat.currency = Currency.getInstance(currency)
    // Strips ",00" or ".00" from the formatted text, so "$300.00" becomes "$300".
    return numberFormat
            .format(this)
            .replace("[,.]00(?!\\d)".toRegex(), "")
}

/**
 * Конвертирует сумму в округлённую вниз цену с требуемой валютой и
 * с учётом разделителей тысяч.
 * Формат отображения зависит от текущей локали приложения.
 *
 * @receiver На входе приходит сумма, например 300.0
 * @param [currency] На входе приходит код валюты, например "RUB" или "RUR"
 *
 * @return String на выходе в зависимости от требуемого формата отображения
 */
fun Double.getRoundPriceWithThousandSeparator(currency: String): String {
    val numberFormat: NumberFormat =
        NumberFormat.getCurrencyInstance()
            .apply {
                this.currency = Currency.getInstance(currency)
                this.isGroupingUsed = true
                // With zero fraction digits no decimal part is ever shown.
                this.minimumFractionDigits = 0
                this.maximumFractionDigits = 0
            }
    // The amount is floored before formatting, so 1999.99 shows as 1999 and is never rounded up.
    val price = floor(this).toInt()
    return numberFormat.format(price)
}

/**
 * Конвертирует сумму в строку без ".00" или ",00".
 *
 * @receiver На входе приходит сумма, например 300.0
 *
 * @return String на выходе в зависимости от требуемого формата отображения
 */
fun Double.getPriceWithoutZeros(): String {
    return this
            .toString()
            .replace("\\.0+$".toRegex(), "")
}
