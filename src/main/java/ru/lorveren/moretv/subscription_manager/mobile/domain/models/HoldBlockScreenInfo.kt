/*
 * Immutable value with three non-null strings; equality compares all three fields.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class HoldBlockScreenInfo(
    val title: String,
    val description: String,
    val buttonText: String,
)
