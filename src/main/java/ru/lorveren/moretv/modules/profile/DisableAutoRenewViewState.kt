/*
 * Which step of the screen is shown. The bone starts at UNDEFINED.
 */
package ru.lorveren.moretv.modules.profile

enum class DisableAutoRenewViewState {
    UNDEFINED,
    STEP_1ST,
    STEP_2ND;
}
