/*
 * Subscription type option with selection and enabled flags; a null type is allowed.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

import androidx.annotation.StringRes

data class FilterSubscriptionType(
    val subscriptionType: SubscriptionType?,
    val selected: Boolean,
    val enabled: Boolean,
    @StringRes val subscriptionTypeName: Int
)
