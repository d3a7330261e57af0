/*
 * Loads the Wink menu screen info once, on the IO dispatcher, when the view model is created, and
 * exposes it as a flow. If the use case returns null, it waits one second and then navigates the
 * host bone back on the main thread.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.presintation.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models.WinkInfoOnMenuScreenInfo
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.useCases.GetWinkInfoOnMenuScreenInfoUseCase

class WinkInfoOnMenuViewModel(
    private val hostBone: WinkInfoOnMenuBone,
    private val getWinkInfoOnMenuScreenInfoUseCase: GetWinkInfoOnMenuScreenInfoUseCase
) : ViewModel() {

    private val _screenInfoState = MutableStateFlow<WinkInfoOnMenuScreenInfo?>(null)
    /**
     * The state starts as null, and filterNotNull hides that, so collectors get nothing until a
     * value is loaded and never receive null.
     */
    val screenInfoState: Flow<WinkInfoOnMenuScreenInfo> = _screenInfoState.asStateFlow().filterNotNull()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val screenInfo = getWinkInfoOnMenuScreenInfoUseCase.invoke()
            if (screenInfo != null) {
                _screenInfoState.value = screenInfo
            } else {
                // Nothing to show: leave the screen after a short pause
                delay(1_000)
                // The coroutine runs on IO, so navigation is switched to the main dispatcher.
                withContext(Dispatchers.Main) {
                    hostBone.goBack()
                }
            }
        }
    }
}
