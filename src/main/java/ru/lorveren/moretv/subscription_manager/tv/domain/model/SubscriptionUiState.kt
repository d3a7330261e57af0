/*
 * Immutable display state for one PaymentSubscriptionV3, made of two status flags and preformatted
 * text fields that default to a dash until filled.
 */
package ru.lorveren.moretv.subscription_manager.tv.domain.model

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

/**
 * info alone may be null, and it starts as null.
 */
data class SubscriptionUiState(
    val subscription: PaymentSubscriptionV3,
    val isBillingRetry: Boolean = false,
    val isHold: Boolean = false,
    val subscriptionStatus: String = "—",
    val subscriptionPeriod: String = "—",
    val subscriptionPrice: String = "—",
    val autoRenewing: String = "—",
    val nextPayment: String = "—",
    val paymentMethod: String = "—",
    val info: String? = null
)
