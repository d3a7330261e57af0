/*
 * Holds a purchase history as an application id and a list of purchases, each with product id,
 * token and a Long time.
 */
package ru.lorveren.moretv.common.services.purchaseservice

data class PaymentHistory(val data: Data) {
    data class Data(
        val application_id: String,
        val purchase_history: List<PurchaseHistory>
    ) {
        data class PurchaseHistory(
            val productId: String,
            val purchaseToken: String,
            val purchaseTime: Long
        )
    }
}
