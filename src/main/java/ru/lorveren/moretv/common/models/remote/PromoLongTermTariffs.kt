/*
 * Experiment model; canShowPromoLongTariffs is true only when variant equals "test", false for
 * null.
 */
package ru.lorveren.moretv.common.models.remote

data class PromoLongTermTariffs(
val task: String?,
val variant: String?
) {
    fun canShowPromoLongTariffs(): Boolean = variant == "test"
}
