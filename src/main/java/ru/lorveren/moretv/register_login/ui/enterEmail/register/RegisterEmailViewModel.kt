/*
 * Screen logic for entering an email during registration: a typed address is stored in emailState,
 * checked against the platform email pattern on "next", and then checked for an existing account
 * in a coroutine. If the address is taken, the shared RegisterFlowViewModel is told to show the
 * already-exists screen. Otherwise the email is saved on the flow ViewModel, registered, and the
 * success screen is requested. Errors route to a retryable error screen. The loading flag in
 * emailState is set while the check runs and cleared on each outcome.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail.register

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.register_login.analytics.RegisterEmailAlreadyExistsEvent
import ru.lorveren.moretv.register_login.analytics.RegisterSuccessfullEvent
import ru.lorveren.moretv.register_login.domain.CheckEmailUseCase
import ru.lorveren.moretv.register_login.domain.RegisterUseCase
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel
import ru.lorveren.moretv.register_login.ui.enterEmail.EmailError
import ru.lorveren.moretv.register_login.ui.enterEmail.EmailState

class RegisterEmailViewModel(
    private val flowViewModel: RegisterFlowViewModel,
    private val analyticService: AnalyticService,
    private val checkEmailUseCase: CheckEmailUseCase,
    private val registerUseCase: RegisterUseCase
) : ViewModel() {

    companion object {
        /**
         * Sent inside SomethingWentWrongScreen whenever the registration coroutine fails with
         * anything other than cancellation.
         */
        const val RETRY_REGISTER_KEY = "RETRY_REGISTER_KEY"
    }

    private val _emailState = MutableStateFlow(EmailState())
    val emailState: StateFlow<EmailState> = _emailState.asStateFlow()

    /**
     * Holds the most recently launched registration coroutine, so onNextButtonClicked can drop
     * clicks while it is still active.
     */
    private var registerJob: Job? = null

    fun onEmailChanged(text: String) {
        // Every edit clears any error and the loading flag, even if a registration job is still
        // running.
        _emailState.update {
            it.copy(
                text = if (emailState.value.text != text) text else it.text,
                error = null,
                loading = false
            )
        }
    }

    fun onNextButtonClicked() {
        val emailText = _emailState.value.text

        // Validation runs before the active-job check, so an invalid click marks the field with an
        // error even during a running attempt; an empty string fails here.
        if (!isEmailValid(emailText)) {
            _emailState.update {
                it.copy(
                    error = EmailError.InvalidEmailError,
                    loading = false
                )
            }
            return
        }

        // Ignore repeated clicks while a registration attempt is running
        if (registerJob?.isActive == true) return

        // Runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        registerJob = viewModelScope.launch {
            _emailState.update {
                it.copy(
                    error = null,
                    loading = true
                )
            }
            try {
                val emailExists = checkEmailUseCase.invoke(emailText)

                // Loading is turned off before either branch navigates away.
                _emailState.update {
                    it.copy(
                        loading = false
                    )
                }

                if (emailExists) {
                    analyticService.post(RegisterEmailAlreadyExistsEvent())
                    flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.EmailAlreadyExistsScreen)
                } else {
                    // The email is stored before registerUseCase runs, so it stays set on the flow
                    // ViewModel even if registration then throws.
                    flowViewModel.email = emailText
                    registerUseCase.invoke(emailText)
                    analyticService.post(RegisterSuccessfullEvent())
                    flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.RegisterSuccessScreen)
                }

            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (t: Throwable) {
                // Any other failure, from either use case, clears loading and requests the error
                // screen with RETRY_REGISTER_KEY.
                t.printStackTrace()
                _emailState.update {
                    it.copy(
                        loading = false
                    )
                }
                flowViewModel.sendNavigationEvent(
                    RegisterFlowNavigateEvent.SomethingWentWrongScreen(
                        RETRY_REGISTER_KEY
                    )
                )
            }
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
