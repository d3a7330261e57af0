/*
 * Turns taps on the new offer screen into navigation and saving. Privacy and agreement taps open
 * screens through the router, relative to the host bone. Accept posts an analytics event and runs
 * the save use case on the IO dispatcher. The host bone goes back only when both calls finish
 * without throwing; otherwise the error is only logged.
 */
package ru.lorveren.moretv.new_offer.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.new_offer.analytics.NewOfferClickEvent
import ru.lorveren.moretv.new_offer.domain.useCase.SaveFamiliarizationUseCase
import ru.lorveren.moretv.new_offer.presentation.action.NewOfferAction
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class NewOfferViewModel(
    private val hostBone: NewOfferBone,
    private val router: BoneRouter,
    private val saveFamiliarizationUseCase: SaveFamiliarizationUseCase,
    private val analyticService: AnalyticService,

    ) : ViewModel() {

    fun onNewOfferAction(action: NewOfferAction) {
        when (action) {
            is NewOfferAction.PrivacyClick -> onPrivacyClick()
            is NewOfferAction.AgreementClick -> onAgreementClick()
            is NewOfferAction.AcceptClick -> onAcceptClick()
        }
    }

    private fun onPrivacyClick() {
        router.navigateTo(hostBone, Screen.Privacy)
    }

    private fun onAgreementClick() {
        router.navigateTo(hostBone, Screen.Agreement)
    }

    private fun onAcceptClick() {
        // The coroutine lives in viewModelScope, so if the view model is cleared first, the save
        // or the goBack may never run.
        viewModelScope.launch(Dispatchers.IO) {
            // Both calls share one runCatching, so an exception from the analytics post skips the
            // save and the goBack.
            runCatching {
                analyticService.post(NewOfferClickEvent())
                saveFamiliarizationUseCase()
            }
                .onSuccess {
                    // goBack runs on the main dispatcher, not on the IO worker that did the save.
                    withContext(Dispatchers.Main) {
                        hostBone.goBack()
                    }
                }
                .onFailure {
                    // On failure the screen stays open, so the user can tap accept again.
                    Log.e("NewOfferError", "NewOfferError is ${it.localizedMessage}")
                }
        }
    }

}
