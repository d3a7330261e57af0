/*
 * Which step of the disable auto-renew flow the screen shows.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.disable

enum class DisableAutoRenewViewState {
    UNDEFINED,
    STEP_1ST,
    STEP_2ND
}
