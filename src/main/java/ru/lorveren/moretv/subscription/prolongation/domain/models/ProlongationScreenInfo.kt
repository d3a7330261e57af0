/*
 * Holds the text for the prolongation screen; only the disable-autorenew button label may be null.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.models

data class ProlongationScreenInfo(
    val title: String,
    val prolongationDays: String,
    val prolongationText: String,
    val buttonTextApplyModifier: String,
    val buttonTextDisableAutorenew: String?
)
