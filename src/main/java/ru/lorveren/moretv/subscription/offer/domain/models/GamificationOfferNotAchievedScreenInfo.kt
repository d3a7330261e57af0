/*
 * Holds texts for the not-achieved state. minutesLeft is a ready String, while progress stays an
 * Int.
 */
package ru.lorveren.moretv.subscription.offer.domain.models

data class GamificationOfferNotAchievedScreenInfo(
    val title: String,
    val description: String,
    val minutesLeft: String,
    val progress: Int,
)
