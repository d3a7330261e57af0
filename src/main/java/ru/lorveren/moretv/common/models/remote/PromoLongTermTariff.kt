/*
 * Bundles a task, a variant and an optional LongTermTariffPeriod, and any of these may be null.
 */
package ru.lorveren.moretv.common.models.remote

data class PromoLongTermTariff(
    val task: String?,
    val variant: String?,
    val data: LongTermTariffPeriod?
)
