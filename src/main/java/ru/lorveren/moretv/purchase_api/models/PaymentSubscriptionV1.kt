/*
 * Holds one payment subscription: id, begin/end strings, tariff, product and service package are
 * required; state, payment method, card, promocode and modifiers may be null.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentSubscriptionV1(
    val id: Int,
    val state: String?,
    val beginAt: String,
    val endAt: String,
    val tariffId: Int,
    val productId: String,
    val paymentMethodId: Int?,
    val paymentMethodType: PaymentType?,
    val isAutoRenewing: Boolean?,
    val servicePackage: ServicePackage,
    val card: Card?,
    val promocodeActivatedId: Int?,
    val appliedTariffModifiers: List<AppliedTariffModifiers>?
)
