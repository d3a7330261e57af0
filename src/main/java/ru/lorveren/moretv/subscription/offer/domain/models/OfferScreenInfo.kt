/*
 * Holds the texts for the offer screen; the cancel-subscription button text may be null.
 */
package ru.lorveren.moretv.subscription.offer.domain.models

data class OfferScreenInfo(
    val title: String,
    val discountPrice: String,
    val nonDiscountPrice: String,
    val buttonTextApplyModifier: String,
    val buttonTextCancelSubscription: String?
)
