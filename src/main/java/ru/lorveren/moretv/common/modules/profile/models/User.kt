/*
 * User profile that may be anonymous; email, name and subscription are nullable and may be absent.
 */
package ru.lorveren.moretv.common.modules.profile.models

import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription

data class User(
    val id: Int,
    val email: String?,
    val name: String?,
    val subscription: PaymentSubscription?,
    val isAnonymous: Boolean,
    val isEmailConfirmed: Boolean
)
