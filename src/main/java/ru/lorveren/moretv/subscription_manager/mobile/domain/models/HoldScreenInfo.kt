/*
 * Same fields as HoldBlockScreenInfo, but a separate type that cannot be swapped for it.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class HoldScreenInfo(
    val title: String,
    val description: String,
    val buttonText: String,
)
