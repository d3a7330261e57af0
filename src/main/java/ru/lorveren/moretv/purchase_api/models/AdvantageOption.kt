package ru.lorveren.moretv.purchase_api.models

/**
 * Набор преимуществ с общим описанием
 */
class AdvantageOption(
        val description: String,
        val items: List<AdvantageOptionItem>
)
