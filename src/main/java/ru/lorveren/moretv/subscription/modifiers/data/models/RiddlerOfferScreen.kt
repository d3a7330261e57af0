/*
 * Holds an offer screen's optional title, subtitle and activation-button text.
 */
package ru.lorveren.moretv.subscription.modifiers.data.models

data class RiddlerOfferScreen(val title: String?, val subtitle: String?, val activationButtonText: String?)
