/*
 * Holds one payment subscription modifier; only id and tryingToRedeem are required.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentSubscriptionModifier(
    val id: Int,
    val type: String?,
    val tryingToRedeem: Boolean,
    val influenceStopDate: String?,
    val benefits: Benefit?
)
