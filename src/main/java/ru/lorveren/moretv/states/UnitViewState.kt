/*
 * Sealed set of four view states, where only Error carries data: an integer code.
 */
package ru.lorveren.moretv.states

sealed class UnitViewState {
    data class Error(val errorCode: Int) : UnitViewState()
    object Success : UnitViewState()
    object Loading : UnitViewState()
    object Pending : UnitViewState()
}
