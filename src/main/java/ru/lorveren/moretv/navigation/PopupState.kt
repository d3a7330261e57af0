/*
 * Popup outcome: success with a day count, or an error.
 */
package ru.lorveren.moretv.navigation

sealed class PopupState {
    data class Success(val days: Int) : PopupState()
    object Error : PopupState()
}
