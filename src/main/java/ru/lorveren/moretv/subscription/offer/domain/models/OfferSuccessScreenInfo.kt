/*
 * Holds the title, description and button text for the screen shown once the offer succeeds.
 */
package ru.lorveren.moretv.subscription.offer.domain.models

data class OfferSuccessScreenInfo(
    val title: String,
    val description: String,
    val buttonText: String
)
