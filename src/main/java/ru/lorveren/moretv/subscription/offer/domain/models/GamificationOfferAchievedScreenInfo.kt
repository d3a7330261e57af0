/*
 * Holds three display strings for the achieved state: a title, a description and a button label.
 */
package ru.lorveren.moretv.subscription.offer.domain.models

data class GamificationOfferAchievedScreenInfo(
    val title: String,
    val description: String,
    val button: String,
)
