package ru.lorveren.moretv.purchase_api.models

/**
 * Одна строка набора преимуществ
 */
class AdvantageOptionItem(
        val title: String
)
