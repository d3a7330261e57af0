/*
 * Pairs a remote task and variant with an optional modifier payload.
 */
package ru.lorveren.moretv.common.models.remote

data class SubscriptionOfferModifier(
    val task: String?,
    val variant: String?,
    val data: SubscriptionOfferModifierBody?,
)
