/*
 * Tariff group for a service: its state, an optional purchase type, options, tariff list and
 * optional advantages.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

class ServiceTariff(val id: Int, val name: String, val shortName: String?, val state: ServiceTariffState, val purchaseType: PurchaseType?,
        val options: List<Option>, val tariffs: List<Tariff>, val advantages: List<AdvantageOption>?)
