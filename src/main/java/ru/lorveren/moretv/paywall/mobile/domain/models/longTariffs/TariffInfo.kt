/*
 * Describes one tariff: an Int id, a title, an optional description and two Int icon values.
 */
package ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs

data class TariffInfo(
    val id: Int,
    val title: String,
    val description: String?,
    val iconSelected: Int,
    val iconNormal: Int
)
