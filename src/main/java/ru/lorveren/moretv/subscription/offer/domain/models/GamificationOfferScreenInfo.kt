/*
 * Bundles the screen state. Both nested infos and errorText are nullable beside an isLoading flag,
 * and nothing in the type requires exactly one of them to be set.
 */
package ru.lorveren.moretv.subscription.offer.domain.models

data class GamificationOfferScreenInfo(
    val notAchievedScreenInfo: GamificationOfferNotAchievedScreenInfo?,
    val achievedScreenInfo: GamificationOfferAchievedScreenInfo?,
    val errorText: String?,
    val isLoading: Boolean,
)
