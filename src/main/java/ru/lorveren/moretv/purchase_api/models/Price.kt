/*
 * Monetary amount paired with a currency string; as a plain class, it compares by reference.
 */
package ru.lorveren.moretv.purchase_api.models

class Price(
    val amount: Double,
    val currency: String
)
