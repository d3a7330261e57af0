/*
 * Describes a subscription modifier. Only id is required, and every other field is nullable.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class SubscriptionModifier(
    val id: Int,
    val type: String?,
    val benefits: Benefit?,
    val description: String?)
