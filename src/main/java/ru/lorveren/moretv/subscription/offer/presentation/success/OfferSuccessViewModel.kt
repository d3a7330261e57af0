/*
 * Fetches the success screen info once, when the view model is created, and exposes it to the UI
 * as a read-only state flow. The fetch runs on the IO dispatcher in viewModelScope, so clearing
 * the view model cancels it. Both a null result and onCloseScreen navigate back through the host
 * bone.
 */
package ru.lorveren.moretv.subscription.offer.presentation.success

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.subscription.offer.domain.models.OfferSuccessScreenInfo
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetSuccessScreenInfoUseCase

class OfferSuccessViewModel(
    private val hostBone: OfferSuccessBone,
    private val getOfferSuccessScreenInfoUseCase: GetSuccessScreenInfoUseCase
) : ViewModel() {

    /**
     * Starts as null, so observers see null until the use case returns; it stays null if the
     * screen is left instead.
     */
    private val _getScreenInfoState = MutableStateFlow<OfferSuccessScreenInfo?>(null)

    val screenInfoState: StateFlow<OfferSuccessScreenInfo?> = _getScreenInfoState.asStateFlow()

    init {
        // Loads the screen info; leaves the screen when there is nothing to show
        viewModelScope.launch(Dispatchers.IO) {
            val info = getOfferSuccessScreenInfoUseCase()
            if (info != null) {
                _getScreenInfoState.emit(info)
            } else {
                // The coroutine runs on IO, so the back navigation is switched to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    hostBone.goBack()
                }
            }
        }
    }

    fun onCloseScreen() {
        hostBone.goBack()
    }
}
