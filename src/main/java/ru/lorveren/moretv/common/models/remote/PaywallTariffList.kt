/*
 * Bundles a task, a variant and an optional DataTariffs list, and any of these may be null.
 */
package ru.lorveren.moretv.common.models.remote

data class PaywallTariffList(
    val task: String?,
    val variant: String?,
    val data: DataTariffs?
)
