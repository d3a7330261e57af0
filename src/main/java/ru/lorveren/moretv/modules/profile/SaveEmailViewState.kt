/*
 * Lists the states of saving an email, carrying the saved address or an error code.
 */
package ru.lorveren.moretv.modules.profile

sealed class SaveEmailViewState {
    object Pending : SaveEmailViewState()
    object Loading : SaveEmailViewState()
    data class Success(val email: String) : SaveEmailViewState()
    data class Error(val errorCode: Int) : SaveEmailViewState()
}
