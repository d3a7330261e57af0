/*
 * Holds one payment service: a required id plus an optional name, tariff list and option list.
 */
package ru.lorveren.moretv.common.models.purchases

import ru.lorveren.moretv.common.modules.subscription.network.models.Option

data class PaymentServiceResponse(
    val id: Int,
    val name: String?,
    // список тарифов
    val tariffs: List<PaymentTariff>?,
    // список опций
    val options: List<Option>?
) {
}
