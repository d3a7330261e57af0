/*
 * Immutable value with two non-null strings; data class supplies equality and copy.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class BillingRetryScreenInfo(
    val title: String,
    val description: String,
)
