/*
 * Names the two steps of the disable screen, plus an undefined value.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable

enum class DisableAutoRenewViewState {
    UNDEFINED,
    STEP_1ST,
    STEP_2ND,
}
