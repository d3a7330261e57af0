/*
 * Holds a tariff's duration as two optional texts, factual and rounded.
 */
package ru.lorveren.moretv.purchase_api.models

data class TariffDuration(
    val factual: String?,
    val rounded: String?
)
