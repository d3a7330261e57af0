/*
 * Holds one subscription modifier, where only id must be present.
 */
package ru.lorveren.moretv.purchase_api.models

data class SubscriptionModifier (
        val id: Int,
        val type: String?,
        val benefits: Benefit?,
        val description: String?
)
