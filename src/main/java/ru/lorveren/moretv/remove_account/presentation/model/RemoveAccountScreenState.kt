/*
 * Lists the states of the remove-account screen; only Error carries data, namely the domain error
 * type behind the failure.
 */
package ru.lorveren.moretv.remove_account.presentation.model

import androidx.compose.runtime.Stable
import ru.lorveren.moretv.remove_account.domain.model.RemoveAccountResult

sealed class RemoveAccountScreenState{
    @Stable
    object Default: RemoveAccountScreenState()
    @Stable
    object Proceeding: RemoveAccountScreenState()
    @Stable
    object Success: RemoveAccountScreenState()
    @Stable
    data class Error(val errorType: RemoveAccountResult.Error): RemoveAccountScreenState()

}
