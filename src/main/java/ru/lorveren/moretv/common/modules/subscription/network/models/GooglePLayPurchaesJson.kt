/*
 * Holds one purchase record's order, product, time, state, token and auto-renew flag as immutable
 * values.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class GooglePLayPurchaesJson(

    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val autoRenewing: Boolean
)
