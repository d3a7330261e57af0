/*
 * Immutable data class that holds the fields of one Google Play purchase record, all of them
 * non-null.
 */
package ru.lorveren.moretv.purchase_api.models

data class GooglePLayPurchaesJson(
        val orderId: String,
        val packageName : String,
        val productId : String,
        val purchaseTime: Long,
        val purchaseState : Int,
        val purchaseToken : String,
        val autoRenewing : Boolean
)
