/*
 * Experiment model with an optional offer body; showGamification is true only when variant equals
 * "test".
 */
package ru.lorveren.moretv.common.models.remote

data class GamificationOffer(
    val task: String?,
    val variant: String?,
    val data: SubscriptionOfferModifierBody?
){
    fun showGamification(): Boolean = variant == "test"
}
