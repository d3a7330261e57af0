/*
 * Validates the entered email, asks CheckEmailUseCase whether it exists, and sends the result as a
 * navigation event through the shared RegisterFlowViewModel. Screen state lives in one EmailState
 * flow: onEmailChanged writes the text and clears any error or loading flag, and
 * onNextButtonClicked reads that text, checks its format locally, then runs the check in
 * viewModelScope. A found email is stored on the flow view model before the password screen event
 * is sent. A missing email and a failure each lead to their own screen.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail.login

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
import ru.lorveren.moretv.register_login.analytics.EmailCheckedSuccessfulEvent
import ru.lorveren.moretv.register_login.analytics.EmailNotFoundEvent
import ru.lorveren.moretv.register_login.domain.CheckEmailUseCase
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel
import ru.lorveren.moretv.register_login.ui.enterEmail.EmailError
import ru.lorveren.moretv.register_login.ui.enterEmail.EmailState

internal class LoginByEmailViewModel(
    private val flowViewModel: RegisterFlowViewModel,
    private val analyticService: AnalyticService,
    private val checkEmailUseCase: CheckEmailUseCase,
) : ViewModel() {

    companion object {
        /**
         * Passed inside SomethingWentWrongScreen when the check fails, so the error screen carries
         * a key for this step.
         */
        const val RETRY_LOGIN_KEY = "RETRY_LOGIN_KEY"
    }

    private val _emailState = MutableStateFlow(EmailState())
    val emailState: StateFlow<EmailState> = _emailState.asStateFlow()

    /**
     * Tracks the running check so that repeated clicks are ignored while it is active.
     */
    private var loginJob: Job? = null

    fun onNextButtonClicked() {
        val emailText = emailState.value.text
        // A badly formed email such as "user@" sets InvalidEmailError and returns without calling
        // the use case.
        if (!isEmailValid(emailText)) {
            _emailState.update { it.copy(error = EmailError.InvalidEmailError, loading = false) }
            return
        }
        if (loginJob?.isActive == true) return

        loginJob = viewModelScope.launch {
            // Set inside the coroutine, so an earlier error is cleared only when a check actually
            // starts.
            _emailState.update { it.copy(error = null, loading = true) }

            try {
                val emailExists = checkEmailUseCase.invoke(emailText)
                _emailState.update { it.copy(loading = false) }
                if (emailExists) {
                    // The email is saved on the shared view model before the navigation event is
                    // sent.
                    flowViewModel.email = emailText
                    analyticService.post(EmailCheckedSuccessfulEvent())
                    flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.EnterPasswordScreen)
                } else {
                    analyticService.post(EmailNotFoundEvent())
                    flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.EmailNotFoundScreen)
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Any other failure stops loading and opens the generic error screen.
                _emailState.update { it.copy(loading = false) }
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.SomethingWentWrongScreen(RETRY_LOGIN_KEY))
            }
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun onEmailChanged(text: String) {
        _emailState.update {
            // Every edit also clears the error and the loading flag, so an old message disappears
            // while the user types.
            it.copy(text = if (emailState.value.text != text) text else it.text, error = null, loading = false)
        }
    }
}
