/*
 * Immutable user profile with optional contact data, an optional subscription and three required
 * account flags.
 */
package ru.lorveren.moretv.user_api

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV1

data class User(
    val id: Int,
    val email: String?,
    val name: String?,
    val subscription: PaymentSubscriptionV1?,
    val isAnonymous: Boolean,
    val isEmailConfirmed: Boolean,
    val isFamiliarized: Boolean
)
