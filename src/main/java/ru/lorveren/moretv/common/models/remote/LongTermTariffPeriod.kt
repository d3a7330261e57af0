/*
 * Holds a nullable tariff duration string, which PromoLongTermTariff carries as its data.
 */
package ru.lorveren.moretv.common.models.remote

data class LongTermTariffPeriod(
    val tariffDuration: String?
)
