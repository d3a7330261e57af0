/*
 * States of the auto-renew disabling request: Progress first, then Success or Error carrying a
 * numeric code.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.trial

sealed class DisableAutoRenewState {
    object Success : DisableAutoRenewState()
    data class Error(val errorCode: Int) : DisableAutoRenewState()
    object Pending : DisableAutoRenewState()
    object Progress : DisableAutoRenewState()
}
