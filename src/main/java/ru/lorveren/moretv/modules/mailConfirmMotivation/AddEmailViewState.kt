/*
 * Screen state for adding an email: loading, success holding the email, or an integer error code.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

sealed class AddEmailViewState {
    object Loading : AddEmailViewState()
    data class Success(val email: String) : AddEmailViewState()
    data class Error(val errorCode: Int) : AddEmailViewState()
}
