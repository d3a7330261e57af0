/*
 * Signs a user in with email and password and drives the screens that follow. authorizeUser runs
 * the auth call on a background coroutine and reports progress through a shared flow of request
 * states. On success it switches to the main thread to hide the keyboard and either opens the
 * personal data agreement step or finishes directly. The password must be assigned before
 * authorizeUser is called. Password recovery and the stored riddler setting are suspend calls the
 * caller runs in its own coroutine.
 */
package ru.lorveren.moretv.modules.profile

import android.content.Context

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.appmetrica.events.SuccessLoginEvent
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.data.model.local.riddler.ToWinkFromRegistration

/**
 * onLoginSuccess runs after sign-in, either at once or after the agreement step; when
 * closeFlowAfterSuccess is true, goBack runs just before it.
 */
class AuthorizationBone(
    val email: String,
    internal val onLoginSuccess: () -> Unit = {},
    internal val closeFlowAfterSuccess: Boolean = false
) : Phalanx(), KodeinGlobalAware, CoroutineScope {
    override val seed: () -> AuthorizationFragment = {
        AuthorizationFragment()
    }

    private val entityScope = EntityScope()
    internal val context: Context by instance(tag = App)
    private val authService: AuthService by instance()
    private val appSettingsService: AppSettingsService by instance()
    private val analyticService: AnalyticService by instance()
    private val preferencesRepository: PreferencesStorageRepository by instance()

    // Reading it unassigned throws inside authorizeUser's try block, so that failure surfaces as
    // an Error state.
    lateinit var password: String
    // With default settings this flow has no replay or buffer, so emit suspends until collectors
    // take the value, and states emitted while nobody collects are dropped.
    internal val _authRequestState = MutableSharedFlow<AuthRequestState>()

    val authRequestState: SharedFlow<AuthRequestState> = _authRequestState.asSharedFlow()

    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    fun authorizeUser() {
        // Launched in GlobalScope rather than this bone's entityScope, so the request's lifetime
        // is not bound to that scope.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                _authRequestState.emit(AuthRequestState.Loading)
                val isPersonalDataAgreementEnabled = preferencesRepository.isPersonalDataAgreementEnabled()
                val authCredential = AuthCredential.UserCredential(email, password)
                // The auth result tells whether the personal data agreement screen must be shown
                val isShowPersonalDataAgreementScreen =
                    authService.auth(authCredential, appSettingsService.deviceId, isPersonalDataAgreementEnabled)

                analyticService.post(SuccessLoginEvent())

                withContext(Dispatchers.Main) {
                    context.hideKeyboard()
                    if (isShowPersonalDataAgreementScreen) {
                        show(PersonalDataAgreementBone({
                            if (closeFlowAfterSuccess)
                                goBack()
                            onLoginSuccess()
                        }, closeFlowAfterSuccess))
                    } else {
                        if (closeFlowAfterSuccess)
                            goBack()
                        onLoginSuccess()
                    }
                    // Done is emitted only after navigation and onLoginSuccess have run.
                    _authRequestState.emit(AuthRequestState.Done)
                }
            } catch (e: Exception) {
                // Any exception from the credential, the auth call, analytics or the main-thread
                // steps becomes an Error state.
                _authRequestState.emit(AuthRequestState.Error(e))
            }
        }
    }

    suspend fun loadRiddlerSetting(): ToWinkFromRegistration? {
        return preferencesRepository.getFromRegistrationToWink()
    }

    suspend fun recoverPassword() {
        try {
            authService.recoverPassword(email)
            // Runs only if recoverPassword returned normally; on failure the exception is shown as
            // an alert and no screen is opened.
            show(ForgotPasswordBone(email))
        } catch (e: java.lang.Exception) {
            e.alert()
        }
    }
}
