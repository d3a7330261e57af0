/*
 * Holds the texts of an offer screen, and any of them may be null.
 */
package ru.lorveren.moretv.subscription_manager.api.models

data class RiddlerOfferScreen(
    val title: String?,
    val subtitle: String?,
    val activationButtonText: String?,
)
