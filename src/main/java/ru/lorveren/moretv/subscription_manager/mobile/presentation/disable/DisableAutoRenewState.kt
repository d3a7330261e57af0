/*
 * Models the outcome of an auto-renew disable request: in progress, pending, failed with an error
 * code, or succeeded with a flag that may close the screen.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable

sealed class DisableAutoRenewState {
    data class Success(val closeScreen: Boolean) : DisableAutoRenewState()
    data class Error(val errorCode: Int) : DisableAutoRenewState()
    object Progress : DisableAutoRenewState()
    object Pending : DisableAutoRenewState()
}
