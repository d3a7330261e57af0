/*
 * Separates the welcome-offer paywall from every other paywall kind.
 */
package ru.lorveren.moretv.modules.subscription.ui

enum class PaywallType {
    welcomeOfferPaywall,
    other
}
