/*
 * Drives the registration screen for a fixed email. It tracks three things: whether the
 * personal-data agreement is required, whether both password fields are filled, and whether the
 * agreement box is ticked. From these it publishes the checkbox visibility and the register
 * button's enabled state as state flows. registerUser sends the credential with the device id and
 * posts success or failure analytics. It releases the progress lock in a finally block, pairing
 * with showProgress.
 */
package ru.lorveren.moretv.modules.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonalDataAgreementEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SignUpFailureEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SignUpSuccessEvent
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.RegisterCredential
import ru.lorveren.moretv.common.services.authService.RegistrationContext
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core.customviews.SubmittingPersonalStateListener
import ru.lorveren.moretv.data.model.local.riddler.ToWinkFromRegistration
import ru.lorveren.moretv.new_offer.domain.useCase.SaveFamiliarizationUseCase
import ru.lorveren.moretv.ui.ProgressBone

class RegistrationBone(
    val email: String,
    private val registrationContext: RegistrationContext,
    val onRegisterSuccess: () -> Unit = {},
    val closeFlowAfterSuccess: Boolean = false
) : Phalanx(), SubmittingPersonalStateListener, CoroutineScope by EntityScope(), KoinComponent {

    private val authService: AuthService by inject()
    private val analyticService: AnalyticService by inject()
    private val appSettingsService: AppSettingsService by inject()
    private val preferencesRepository: PreferencesStorageRepository by inject()
    private val saveFamiliarizationUseCase: SaveFamiliarizationUseCase by inject()

    override val seed = { RegistrationFragment() }

    private val _submitPersonalDataState = MutableStateFlow(false)
    private val _registerButtonState = MutableStateFlow(false)

    val submitPersonalDataState = _submitPersonalDataState.asStateFlow()
    val registerButtonState = _registerButtonState.asStateFlow()

    private var isPersonalDataAgreementEnabled = false
    private var isPassEtNotEmpty = false
    private var isRepeatPassEtNotEmpty = false
    // This is public and writable, but writing it directly does not recompute the button;
    // setChecked does.
    var isSubmitPersonalDataChecked = false

    fun registerUser(password: String) {
        launch(Dispatchers.IO) {
            try {
                val credential = RegisterCredential.UserCredential(email, password)
                val deviceId = appSettingsService.deviceId
                authService.register(credential, deviceId)
                analyticService.post(SignUpSuccessEvent())
                // goBack and onRegisterSuccess switch to the main thread. When
                // closeFlowAfterSuccess is set, the flow is popped before the callback runs.
                withContext(Dispatchers.Main) {
                    if (closeFlowAfterSuccess) {
                        goBack()
                    }
                    onRegisterSuccess()
                }
                // The familiarization is saved only after a successful registration, only when the
                // agreement is required, and back on the IO coroutine.
                if (isPersonalDataAgreementEnabled) {
                    saveFamiliarizationUseCase()
                }
            } catch (e: Exception) {
                (sibling as? RegistrationFragment)?.showError(e.message ?: "")
                // A null exception message is posted as an empty string.
                analyticService.post(SignUpFailureEvent(e.message ?: ""))
            } finally {
                // Runs on success and on failure, so the lock taken by showProgress is always
                // released once the attempt ends.
                hideProgress()
            }
        }
    }

    // Returns whatever the preferences repository holds, which may be null.
    suspend fun loadRiddlerSetting(): ToWinkFromRegistration? = preferencesRepository.getFromRegistrationToWink()

    fun showProgress() {
        ProgressBone.lockAsync()
    }

    private fun hideProgress() {
        ProgressBone.unlockAsync()
    }

    init {
        launch(Dispatchers.IO) {
            // Until this read finishes, the flag stays false, so early button updates emit true.
            isPersonalDataAgreementEnabled = preferencesRepository.isPersonalDataAgreementEnabled()
            _submitPersonalDataState.emit(isPersonalDataAgreementEnabled)
            updateRegisterButtonState()
        }
    }

    fun setPassEtState(isNotEmpty: Boolean) {
        isPassEtNotEmpty = isNotEmpty
        updateRegisterButtonState()
    }

    fun setRepeatPassEtState(isNotEmpty: Boolean) {
        isRepeatPassEtNotEmpty = isNotEmpty
        updateRegisterButtonState()
    }

    // This override of the shared checkbox listener also posts an analytics event under "signup"
    // on every call, CHECK or UNCHECK, even when the state has not changed.
    override fun setChecked(isChecked: Boolean) {
        isSubmitPersonalDataChecked = isChecked
        updateRegisterButtonState()

        analyticService.post(
            PersonalDataAgreementEvent(
                "signup",
                if (isChecked) {
                    PersonalDataAgreementEvent.Companion.PersonalDataAgreementEventValue.CHECK
                } else {
                    PersonalDataAgreementEvent.Companion.PersonalDataAgreementEventValue.UNCHECK
                }
            )
        )
    }

    // Without the agreement requirement the button is always enabled
    private fun updateRegisterButtonState() {
        // The flags are read when the coroutine runs, not when it is launched. For example, with
        // the agreement required, both fields filled and the box unticked, the button gets false;
        // ticking the box turns it to true.
        launch(Dispatchers.IO) {
            _registerButtonState.emit(
                if (!isPersonalDataAgreementEnabled) true else {
                    isPassEtNotEmpty && isRepeatPassEtNotEmpty && isSubmitPersonalDataChecked
                }
            )
        }
    }
}
