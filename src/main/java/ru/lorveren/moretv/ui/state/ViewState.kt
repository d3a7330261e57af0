/*
 * The closed set of screen states: initial, loading, succeeded, or failed with an optional
 * message.
 */
package ru.lorveren.moretv.ui.state

sealed class ViewState {
    data class Error(val message: String?) : ViewState()
    object Init : ViewState()
    object Loading : ViewState()
    object Success : ViewState()
}
