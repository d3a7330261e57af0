/*
 * Three non-null strings; the third field is named button, not buttonText.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class HoldDialogScreenInfo(
    val title: String,
    val description: String,
    val button: String,
)
