/*
 * Drives the password step of a login flow. It keeps the typed password and a loading flag in a
 * StateFlow for the screen, and turns taps into login or password-reset requests launched in
 * viewModelScope. The email comes from the shared RegisterFlowViewModel, which also receives every
 * navigation event, so this class never navigates itself. Each request sets loading before it runs
 * and clears it on every outcome, and analytics are posted for success, a wrong password and the
 * forgot-password tap.
 */
package ru.lorveren.moretv.register_login.ui.enterPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.register_login.analytics.ForgotPasswordClickEvent
import ru.lorveren.moretv.register_login.analytics.PasswordEnteredSuccessfulEvent
import ru.lorveren.moretv.register_login.analytics.WrongPasswordEvent
import ru.lorveren.moretv.register_login.domain.LoginUseCase
import ru.lorveren.moretv.register_login.domain.ResetPasswordUseCase
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class EnterPasswordViewModel(
    private val flowViewModel: RegisterFlowViewModel,
    private val analyticService: AnalyticService,
    private val loginUseCase: LoginUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
) : ViewModel() {

    /**
     * These hold the requests in flight. A tap is ignored while the job of the same kind is
     * active, but a login and a reset can run at the same time.
     */
    private var passwordJob: Job? = null
    private var resetPasswordJob: Job? = null

    private val _passwordState = MutableStateFlow(PasswordState())
    val passwordState: StateFlow<PasswordState> = _passwordState.asStateFlow()

    fun onNextButtonClicked() {
        val email = flowViewModel.email
        val password = passwordState.value.text
        // A blank or whitespace-only password sends no request and leaves the state unchanged.
        if (passwordState.value.text.isBlank()) {
            return
        }
        if (passwordJob?.isActive == true) {
            return
        }
        passwordJob = viewModelScope.launch {
            // Loading is set inside the coroutine, so a tap dropped by the guard above does not
            // touch the state.
            _passwordState.update { it.copy(loading = true) }
            runCatching {
                // A missing email is sent as an empty string instead of stopping the login.
                loginUseCase(email ?: "", password)
                _passwordState.update { it.copy(loading = false) }
                analyticService.post(PasswordEnteredSuccessfulEvent())
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.FinishFlowWithLoginSuccess)
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Only HTTP 401 counts as a wrong password; any other HTTP code or exception goes
                // to the generic error screen. Cancellation is rethrown just before this check, so
                // a cancelled scope never shows an error.
                if (throwable is HttpException && throwable.code() == 401) {
                    _passwordState.update {
                        analyticService.post(WrongPasswordEvent())
                        flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.WrongPasswordScreen)
                        it.copy(loading = false)
                    }
                } else {
                    _passwordState.update { it.copy(loading = false) }
                    // The key tells this failure apart from a failed reset in the navigation
                    // event.
                    flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.SomethingWentWrongScreen(RETRY_PASSWORD_KEY))
                }
            }
        }
    }

    /**
     * Every edit also clears loading, even while a request is still running.
     */
    fun onPasswordChanged(text: String) {
        _passwordState.update {
            it.copy(
                text = if (passwordState.value.text != text) text else it.text,
                loading = false
            )
        }
    }

    fun onForgotPasswordBtnClicked() {
        analyticService.post(ForgotPasswordClickEvent())
        resetPassword()
    }

    fun resetPassword() {
        // This update runs before the active-job check. A second tap during a reset therefore
        // still clears the field and shows loading, even though no new request starts.
        _passwordState.update {
            it.copy(
                text = "",
                loading = true
            )
        }
        if (resetPasswordJob?.isActive == true) {
            return
        }
        resetPasswordJob = viewModelScope.launch {
            _passwordState.update {
                it.copy(
                    text = "",
                    loading = true
                )
            }
            runCatching {
                val email = flowViewModel.email
                resetPasswordUseCase.invoke(email ?: "")
                _passwordState.update { it.copy(loading = false) }
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.PasswordRestoredScreen)
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Other failures are printed and then sent to the generic error screen with the
                // reset key.
                throwable.printStackTrace()
                _passwordState.update { it.copy(loading = false) }
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.SomethingWentWrongScreen(RETRY_FORGET_PASSWORD_KEY))
            }
        }
    }

    companion object {
        const val RETRY_PASSWORD_KEY = "RETRY_PASSWORD_KEY"
        const val RETRY_FORGET_PASSWORD_KEY = "RETRY_FORGET_PASSWORD_KEY"
    }
}
