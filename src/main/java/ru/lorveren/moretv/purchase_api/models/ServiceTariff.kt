/*
 * Tariff entry with state, options and tariffs, where only shortName may be null.
 */
package ru.lorveren.moretv.purchase_api.models

class ServiceTariff(
    val id: Int,
    val name: String,
    val shortName: String?,
    val state: ServiceTariffState,
    val options: List<Option>,
    val tariffs: List<Tariff>
)
