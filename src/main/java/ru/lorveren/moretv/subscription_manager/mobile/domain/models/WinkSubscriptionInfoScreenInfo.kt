/*
 * Holds a subscription info screen's title, description and button text, plus a link URL as a
 * string.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class WinkSubscriptionInfoScreenInfo(
    val title: String,
    val description: String,
    val button: String,
    val linkUrl: String
)
