/*
 * Card pairs a card number string with an integer card identifier.
 */
package ru.lorveren.moretv.purchase_api.models

data class Card(val cardNumber: String,
                val cardId: Int
)
