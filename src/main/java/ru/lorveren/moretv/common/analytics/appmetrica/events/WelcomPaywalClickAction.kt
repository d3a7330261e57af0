/*
 * Possible click actions on the paywall: offer or close.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

enum class WelcomPaywalClickAction {
    offer,
    close,
    ;
}
