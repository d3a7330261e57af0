/*
 * Four singleton states of an error-report send; only Error changes the screen.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

sealed class SendResponseState {
    object Pending : SendResponseState()
    object Loading : SendResponseState()
    object Success : SendResponseState()
    object Error : SendResponseState()
}
