/*
 * Four states of executing a modifier; only Error carries data, a numeric errorCode.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.offer

sealed class ExecuteModifierState {
    object Pending : ExecuteModifierState()
    object Progress : ExecuteModifierState()
    object Success : ExecuteModifierState()
    data class Error(val errorCode: Int) : ExecuteModifierState()
}
