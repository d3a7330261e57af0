/*
 * Outcomes of disabling auto-renewal: Pending before any attempt, then Progress, then Success or a
 * coded Error.
 */
package ru.lorveren.moretv.modules.profile

sealed class DisableAutoRenewState {
    object Pending : DisableAutoRenewState()
    object Progress : DisableAutoRenewState()
    object Success : DisableAutoRenewState()
    data class Error(val errorCode: Int) : DisableAutoRenewState()
}
