/*
 * Describes one tariff: its price data, duration, product id, purchase type and payment methods.
 * It is a plain class, not a data class, so instances compare by identity.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

class Tariff(
    val id: Int,
    val name: String,
    val price: Price?,
    val changePrice: Price?,
    val duration: Int,
    val productId: String,
    val purchaseType: PurchaseType,
    val paymentMethods: List<PaymentMethod>,
    val tariffModifiers: TariffModifiers?
)
