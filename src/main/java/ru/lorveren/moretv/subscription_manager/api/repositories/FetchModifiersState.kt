/*
 * Models the status of fetching modifiers, where only Error carries data in the form of an integer
 * code.
 */
package ru.lorveren.moretv.subscription_manager.api.repositories

sealed class FetchModifiersState {
    object Pending : FetchModifiersState()
    object Progress : FetchModifiersState()
    object Success : FetchModifiersState()
    data class Error(val errorCode: Int) : FetchModifiersState()
}
