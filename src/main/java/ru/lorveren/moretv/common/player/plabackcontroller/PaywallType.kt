/*
 * Separates the welcome-offer paywall from every other paywall kind.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

enum class PaywallType {
    welcomeOfferPaywall,
    other
}
