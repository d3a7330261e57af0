/*
 * Holds two remaining-day counts plus reactivateAutoAt, kept as an unparsed String.
 */
package ru.lorveren.moretv.purchase_api.models

data class SubscriptionHold(
    val holdingRemainingDays: Int,
    val subscriptionRemainingDays: Int,
    val reactivateAutoAt: String
)
