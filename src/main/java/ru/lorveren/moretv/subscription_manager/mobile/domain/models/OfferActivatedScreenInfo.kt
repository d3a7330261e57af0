/*
 * Immutable value whose two prices are kept as strings, not numbers.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class OfferActivatedScreenInfo(
    val title: String,
    val description: String,
    val oldPrice: String,
    val newPrice: String,
)
