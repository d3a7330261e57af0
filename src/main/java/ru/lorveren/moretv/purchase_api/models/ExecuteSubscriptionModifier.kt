/*
 * Holds one required integer id, converted by ExecuteSubscriptionModifierKodable.
 */
package ru.lorveren.moretv.purchase_api.models

data class ExecuteSubscriptionModifier(
    val id: Int
)
