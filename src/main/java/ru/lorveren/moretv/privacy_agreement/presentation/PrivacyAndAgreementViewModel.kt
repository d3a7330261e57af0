/*
 * Drives a TV screen where the user can open the privacy and agreement screens through the router,
 * toggle an acceptance flag exposed as a read-only state flow, and then either save via the use
 * case and leave the host bone or log out on back. Saving and logout run on the IO dispatcher, and
 * only the return to the previous bone is switched to Main.
 */
package ru.lorveren.moretv.privacy_agreement.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.new_offer_tv.domain.useCase.SaveFamiliarizationTvUseCase
import ru.lorveren.moretv.router_tv.BoneTvRouter
import ru.lorveren.moretv.router_tv.TvScreen

class PrivacyAndAgreementViewModel(
    private val hostBone: PrivacyAndAgreementBone,
    private val boneRouter: BoneTvRouter,
    private val saveFamiliarizationTvUseCase: SaveFamiliarizationTvUseCase,
    private val authService: AuthService
) : ViewModel() {

    /**
     * Starts false and is flipped only by onAcceptClick; onNextClick does not read it, so saving
     * can proceed whatever its value.
     */
    private val _userAcceptRulesState = MutableStateFlow(false)
    val userAcceptRulesState = _userAcceptRulesState.asStateFlow()

    fun onPrivacyClick() {
        boneRouter.navigateTo(hostBone, TvScreen.PrivacyScreen)
    }
    fun onAgreementClick() {
        boneRouter.navigateTo(hostBone, TvScreen.AgreementScreen)
    }
    fun onAcceptClick() {
        // Each call inverts the current value, so two presses restore false.
        _userAcceptRulesState.value = !userAcceptRulesState.value
    }
    fun onNextClick() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = kotlin.runCatching {
                saveFamiliarizationTvUseCase()
            }
            // The bone is left only when the use case returns without throwing, and goBack is
            // switched to the Main dispatcher.
            if (result.isSuccess) withContext(Dispatchers.Main) {
                hostBone.goBack()
            }
            // A failure is only logged, so the user stays on this screen.
            result.onFailure {
                Log.e("PrivacyAndAgreementError", "PrivacyAndAgreementError is ${it.localizedMessage}")
            }
        }
    }

    fun onBackPressed() {
        // Runs in viewModelScope, so the logout is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            authService.logout(Interactive.user)
        }
    }
}
