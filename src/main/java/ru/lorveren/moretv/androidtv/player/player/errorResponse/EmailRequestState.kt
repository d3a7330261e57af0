/*
 * Closed set of four stateless states: Pending, Loading, Success and Error.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

sealed class EmailRequestState {
    object Pending : EmailRequestState()
    object Loading : EmailRequestState()
    object Success : EmailRequestState()
    object Error : EmailRequestState()
}
