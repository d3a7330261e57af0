/*
 * Maps RUB, EUR and USD to their signs; other codes return unchanged.
 */
package ru.lorveren.moretv.subscription_manager.mobile.extensions

fun String.getCurrencySymbol() = when (this) {
    "RUB" -> "\u20BD"
    "EUR" -> "\u20AC"
    "USD" -> "$"
    else -> this
}
