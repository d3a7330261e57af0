/*
 * Lists the clicks a remove-account dialog can report, including a tap outside it; each is a
 * data-free singleton, so handlers match them in a when expression.
 */
package ru.lorveren.moretv.remove_account.presentation.model

import androidx.compose.runtime.Stable

sealed class RemoveAccountUserEvent{
    @Stable
    object ConfirmRemoveBtnClick: RemoveAccountUserEvent()
    @Stable
    object DoNotRemoveBtnClick: RemoveAccountUserEvent()
    @Stable
    object ErrorCloseBtnClick: RemoveAccountUserEvent()
    @Stable
    object WriteToSupportBtnClick: RemoveAccountUserEvent()
    @Stable
    object SuccessCloseBtnClick: RemoveAccountUserEvent()
    @Stable
    object OutsideDialogClick: RemoveAccountUserEvent()
}
