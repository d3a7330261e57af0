/*
 * Holds the remove-account dialog state and turns user events into navigation or a removal
 * request. The state starts as Default and is exposed read-only. Only removeAccount changes it:
 * first to Proceeding, then to Success or Error, depending on the use case result. The close
 * buttons, the do-not-remove button and an outside tap all call goBack on hostBone. The support
 * button asks boneRouter to open the chat screen from that same bone.
 */
package ru.lorveren.moretv.remove_account.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.remove_account.domain.model.RemoveAccountResult
import ru.lorveren.moretv.remove_account.domain.use_case.RemoveAccountUseCase
import ru.lorveren.moretv.remove_account.presentation.model.RemoveAccountScreenState
import ru.lorveren.moretv.remove_account.presentation.model.RemoveAccountUserEvent
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class RemoveAccountViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val removeAccountUseCase: RemoveAccountUseCase
) : ViewModel() {

    /**
     * Mutable only inside this class; the screen sees it through state below.
     */
    private val _state = MutableStateFlow<RemoveAccountScreenState>(RemoveAccountScreenState.Default)
    val state: StateFlow<RemoveAccountScreenState> = _state.asStateFlow()

    fun onUserEvent(event: RemoveAccountUserEvent) {
        when(event) {
            RemoveAccountUserEvent.DoNotRemoveBtnClick -> {
                hostBone.goBack()
            }
            RemoveAccountUserEvent.ErrorCloseBtnClick -> {
                hostBone.goBack()
            }
            RemoveAccountUserEvent.OutsideDialogClick -> {
                hostBone.goBack()
            }
            // The only event that changes the screen state; all the others navigate.
            RemoveAccountUserEvent.ConfirmRemoveBtnClick -> {
                removeAccount()
            }
            RemoveAccountUserEvent.SuccessCloseBtnClick -> {
                hostBone.goBack()
            }
            // Opens the chat with hostBone as the origin, without going back from the dialog
            // first.
            RemoveAccountUserEvent.WriteToSupportBtnClick -> {
                boneRouter.navigateTo(hostBone, Screen.ChatScreen)
            }
        }
    }

    private fun removeAccount() {
        // Runs in viewModelScope, so the removal is cancelled if the view model is cleared, and no
        // result state is set then.
        viewModelScope.launch {
            // Set before the suspending call, so the screen shows the proceeding layout while the
            // request runs.
            _state.value = RemoveAccountScreenState.Proceeding
            // The Error state wraps the whole result, and the screen reads its errorType from
            // there.
            when (val result = removeAccountUseCase.invoke()) {
                is RemoveAccountResult.Success -> _state.value = RemoveAccountScreenState.Success
                is RemoveAccountResult.Error -> _state.value = RemoveAccountScreenState.Error(result)
            }
        }
    }
}
