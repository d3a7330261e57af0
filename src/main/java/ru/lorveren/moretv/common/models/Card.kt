package ru.lorveren.moretv.common.models

/**
 * Модель [Card]
 * @property cardNumber - номер карты
 * @property cardId - идентификатор карты
 */
data class Card(
    val cardNumber: String,
    val cardId: Int,
)
