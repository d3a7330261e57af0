/*
 * Runs the personal-data consent screen in the sign-in flow. Ticking the consent box enables or
 * disables the register button through a state flow and posts a check or uncheck analytics event.
 * Signing in saves the familiarization, notifies auth listeners, and then runs the success
 * callback on the main thread. Leaving through the toolbar or the back button logs the user out.
 * All work runs in coroutines on the bone's own scope.
 */
package ru.lorveren.moretv.modules.profile

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonalDataAgreementEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.customviews.SubmittingPersonalStateListener
import ru.lorveren.moretv.new_offer.domain.useCase.SaveFamiliarizationUseCase

class PersonalDataAgreementBone(
    private val onLoginSuccess: () -> Unit = {},
    private val closeFlowAfterSuccess: Boolean = false,
) : Phalanx(), SubmittingPersonalStateListener, CoroutineScope by EntityScope(),
    KoinComponent {
    override val seed = { PersonalDataAgreementFragment() }

    private val authService: AuthService by inject()
    private val analyticService: AnalyticService by inject()
    private val saveFamiliarizationUseCase: SaveFamiliarizationUseCase by inject()
    private val screenName = "authorisation"
    // Starts false, so the register button stays disabled until setChecked(true) arrives.
    private val _registerButtonState = MutableStateFlow(false)
    val registerButtonState: StateFlow<Boolean> = _registerButtonState.asStateFlow()

    var isSubmitPersonalDataChecked: Boolean = false

    override fun setChecked(isChecked: Boolean) {
        launch(Dispatchers.IO) {
            // StateFlow drops a value equal to its current one, so a repeated identical tick does
            // not reach collectors again, though the analytics event is still posted.
            _registerButtonState.emit(isChecked)

            val value = if (isChecked) PersonalDataAgreementEvent.Companion.PersonalDataAgreementEventValue.CHECK
            else PersonalDataAgreementEvent.Companion.PersonalDataAgreementEventValue.UNCHECK
            analyticService.post(PersonalDataAgreementEvent(screenName, value))
        }
    }

    fun signInClick() {
        launch(Dispatchers.IO) {
            // A failure to save the familiarization is only logged; sign-in continues regardless
            runCatching {
                saveFamiliarizationUseCase()
            }.onFailure {
                Log.e("NewOfferError", "NewOfferError is ${it.localizedMessage}")
            }
            // Listeners are notified only after the save attempt ends, whether it succeeded or
            // failed.
            authService.invokeAuthListeners()
            withContext(Dispatchers.Main) {
                // When set, the bone leaves the flow before the success callback runs.
                if (closeFlowAfterSuccess) {
                    goBack()
                }
                onLoginSuccess()
            }
        }
    }

    fun toolbarBackClick() {
        // Logout is only launched here, so goBack runs without waiting for it to finish.
        logout()
        goBack()
    }

    fun onBackPressed() {
        // Only logs out; navigation is left to the caller.
        logout()
    }

    private fun logout() {
        launch(Dispatchers.IO) {
            authService.logout(Interactive.nonintercative)
        }
    }
}
