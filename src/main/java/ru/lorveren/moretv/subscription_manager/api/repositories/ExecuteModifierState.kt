/*
 * Models the status of running a modifier, where only Error carries data in the form of an integer
 * code.
 */
package ru.lorveren.moretv.subscription_manager.api.repositories

sealed class ExecuteModifierState {
    object Pending : ExecuteModifierState()
    object Progress : ExecuteModifierState()
    object Success : ExecuteModifierState()
    data class Error(val errorCode: Int) : ExecuteModifierState()
}
