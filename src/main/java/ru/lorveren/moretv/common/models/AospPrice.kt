/*
 * Holds a price as a whole-number amount and a currency string.
 */
package ru.lorveren.moretv.common.models

class AospPrice(
    val amount: Int,
    val currency: String
)
