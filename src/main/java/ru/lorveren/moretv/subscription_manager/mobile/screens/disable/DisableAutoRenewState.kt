/*
 * States for turning off auto-renewal: pending, in progress, success, an error with its code, or a
 * state marking that a trial modifier is available.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.disable

sealed class DisableAutoRenewState {
    data class Error(
        val errorCode: Int
    ) : DisableAutoRenewState()

    object Pending : DisableAutoRenewState()
    object Progress : DisableAutoRenewState()
    object Success : DisableAutoRenewState()
    object TrialModifierAvailable : DisableAutoRenewState()
}
