/*
 * Wraps an application id and its list of purchases, each with a product id, a purchase token and
 * a purchase time.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentHistory(
    val data: Data
) {

    data class Data(
        val application_id: String,
        val purchase_history: List<PurchaseHistory>
    ) {

        data class PurchaseHistory(
            var productId: String,
            var purchaseToken: String,
            var purchaseTime: Long
        )
    }
}
