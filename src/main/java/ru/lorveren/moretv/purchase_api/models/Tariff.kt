/*
 * Plain holder for one tariff's data; its price may be null.
 */
package ru.lorveren.moretv.purchase_api.models

class Tariff(
    val id: Int,
    val name: String,
    val price: Price?,
    val duration: Int,
    val productId: String,
    val purchaseType: PurchaseType
)
