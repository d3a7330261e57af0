/*
 * Holds a nullable list of tariff strings, which PaywallTariffList carries as data.
 */
package ru.lorveren.moretv.common.models.remote

data class DataTariffs(
    val tariffs: List<String>?
)
