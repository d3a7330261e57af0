/*
 * Immutable holder for an offer screen's display texts, its prices as ready-made strings and the
 * numeric offer id.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class OfferScreenInfo(
    val title: String,
    val description: String,
    val buttonApply: String,
    val offerRules: String,
    val oldPrice: String,
    val newPrice: String,
    val offerId: Int
)
