/*
 * A tariff length as two optional strings; either may be null.
 */
package ru.lorveren.moretv.common.models.purchases

data class TariffDuration(
    val factual: String?,
    val rounded: String?
)
