/*
 * Holds the fields of an offer-activation response, and every property is nullable, so callers
 * must handle each one being absent.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import ru.lorveren.moretv.purchase_api.models.SubscriptionModifier

data class EmailConfirmationOfferActivateResponse(
        val id: Int?,
        val state: String?,
        val startTime: String?,
        val expiryTime: String?,
        val paymentMethodId: Int?,
        val productId: Int?,
        val subscriptionModifier: SubscriptionModifier?
)
