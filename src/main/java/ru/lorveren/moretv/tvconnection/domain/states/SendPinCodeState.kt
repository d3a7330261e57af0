/*
 * Models the outcomes of sending a PIN code: loading, success, or an error carrying an integer
 * code.
 */
package ru.lorveren.moretv.tvconnection.domain.states

sealed class SendPinCodeState {
    object Loading : SendPinCodeState()
    object Success : SendPinCodeState()
    data class Error(val errorCode: Int) : SendPinCodeState()
}
