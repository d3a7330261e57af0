/*
 * Plain data holder for one paid subscription record: its period, tariff, product, service package
 * and optional payment details.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import ru.lorveren.moretv.common.models.AppliedTariffModifiers
import ru.lorveren.moretv.common.models.Card
import ru.lorveren.moretv.common.models.PaymentType

/**
 * Dates stay raw strings; the payment, card, promocode and modifier fields may be null, but
 * servicePackage must be present.
 */
data class PaymentSubscription(val id: Int, val beginAt: String, val endAt: String, val tariffId: Int, val productId: String, val paymentMethodId: Int?,
        val paymentMethodType: PaymentType?, val isAutoRenewing: Boolean?, val servicePackage: ServicePackage, val card: Card?,
        val promocodeActivatedId: Int?, val appliedTariffModifiers: List<AppliedTariffModifiers>?)
