/*
 * Loads the project screen info for a saved position and publishes it through a state flow, or
 * closes the screen when nothing comes back. Click actions either open the configured Wink link
 * and then close, or just close. Work runs on the IO dispatcher, and every navigation or close
 * call is switched to Main. How the screen closes depends on the type of the host bone.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.wink.shelf.domain.models.WinkProjectScreenInfo
import ru.lorveren.moretv.wink.shelf.domain.useCases.GetWinkProjectScreenInfoUseCase
import ru.lorveren.moretv.wink.shelf.domain.useCases.GetWinkShelfSettingUseCase

class WinkProjectViewModel(
    private val hostBone: Bone,
    private val router: BoneRouter,
    private val getWinkProjectScreenInfoUseCase: GetWinkProjectScreenInfoUseCase,
    private val getWinkShelfSettingUseCase: GetWinkShelfSettingUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The position is read once, on first use, from the saved-state key and falls back to 0 when
     * the key is absent.
     */
    private val position by lazy { savedStateHandle.get<Int>("arg::position") ?: 0 }

    private val _screenInfoState = MutableStateFlow<WinkProjectScreenInfo?>(null)
    /**
     * Holds null until loading succeeds, and stays null when the use case returns nothing.
     */
    val screenInfoState: StateFlow<WinkProjectScreenInfo?> = _screenInfoState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            getWinkProjectScreenInfoUseCase.invoke(position)?.let {
                _screenInfoState.value = it
            } ?: run {
                // Nothing to show: close the screen after a short pause
                delay(1000)
                // Closing touches navigation, so it runs on the main dispatcher.
                withContext(Dispatchers.Main) { closeScreen() }
            }
        }
    }

    fun onClickAction(winkProjectClickAction: WinkProjectClickAction) {
        viewModelScope.launch(Dispatchers.IO) {
            when (winkProjectClickAction) {
                is WinkProjectClickAction.OpenWink -> {
                    // The click does nothing, and the screen stays open, when the setting is null,
                    // has no link, or the link is empty.
                    getWinkShelfSettingUseCase.invoke()?.winkLink?.let {
                        if (it.isNotEmpty()) {
                            withContext(Dispatchers.Main) {
                                router.navigateTo(hostBone, Screen.OpenWink(it))
                                // The link screen is pushed before this modal is dismissed.
                                closeScreen()
                            }
                        }
                    }
                }
                is WinkProjectClickAction.CloseScreen -> {
                    withContext(Dispatchers.Main) { closeScreen() }
                }
                else -> Unit
            }
        }
    }

    private fun closeScreen() {
        // A WinkProjectBottomBone host is closed through its own close(); any other host goes back
        // through the bones goBack extension.
        when (hostBone) {
            is WinkProjectBottomBone -> hostBone.close()
            else -> hostBone.goBack()
        }
    }
}
