/*
 * Carries the integer modifier id for a subscription offer modifier.
 */
package ru.lorveren.moretv.common.models.remote

data class SubscriptionOfferModifierBody(
    val modifierId: Int,
)
