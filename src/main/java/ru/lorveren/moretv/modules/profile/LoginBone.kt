/*
 * Drives the login screen: it stores social-network IDs and a typed email, then either signs in
 * through a social network or checks the email and opens the authorization or registration screen.
 * All coroutines run in a scope owned by the bone. Network and storage calls run off the main
 * thread, and navigation runs on Main. Every success path can close the flow with goBack before
 * running the caller's callback, depending on closeFlowAfterSuccess.
 */
package ru.lorveren.moretv.modules.profile

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.SocialLoginSuccess
import ru.lorveren.moretv.common.services.authService.AuthCredential
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.authService.RegistrationContext
import ru.lorveren.moretv.common.services.authService.socnet.BaseSocAuth
import ru.lorveren.moretv.common.services.authService.socnet.GoogleAuth
import ru.lorveren.moretv.common.services.authService.socnet.OkAuth
import ru.lorveren.moretv.common.services.authService.socnet.SocNetType
import ru.lorveren.moretv.common.services.authService.socnet.VkAuth
import ru.lorveren.moretv.common.services.authService.socnet.YandexAuth
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.data.model.local.riddler.ToWinkFromRegistration
import ru.lorveren.moretv.ui.ProgressBone

/**
 * Both callbacks default to no-ops. closeFlowAfterSuccess is passed on to every child bone it
 * opens, so they all follow the same closing rule.
 */
class LoginBone(private val registrationContext: RegistrationContext = RegistrationContext.StandardRegister,
                private val onLoginSuccess: () -> Unit = {},
                private val onRegisterSuccess: () -> Unit = {},
                private val closeFlowAfterSuccess: Boolean = false) :
        Phalanx(), KodeinGlobalAware, CoroutineScope {

    private val entityScope = EntityScope()

    // Every launch in this bone, including the one in init, runs in entityScope's context.
    override val coroutineContext: CoroutineContext
        get() = entityScope.coroutineContext

    override val seed = { LoginFragment() }

    // Filled from outside. socNetLogin reads the entry for the chosen network and does nothing
    // when that entry is missing.
    val socNetIds = hashMapOf<SocNetType, String>()
    private var cred: BaseSocAuth? = null

    var email: String? = null
    private var isPersonalDataAgreementEnabled: Boolean = false

    val authService: AuthService by instance()
    val analyticService: AnalyticService by instance()
    private val appSettingsService: AppSettingsService by instance()
    private val preferencesRepository: PreferencesStorageRepository by instance()

    init {
        // Cache the stored agreement flag for the social login request
        launch(Dispatchers.IO) {
            // Until this assignment runs, socNetLogin sends the field's initial value, false.
            isPersonalDataAgreementEnabled = preferencesRepository.isPersonalDataAgreementEnabled()
        }
    }

    fun socNetLogin(type: SocNetType) {
        // The `?: return` exits socNetLogin itself. A missing ID shows no loader and sends no
        // request.
        cred = when (type) {
            SocNetType.VK -> VkAuth(socNetIds[SocNetType.VK]
                    ?: return)
            SocNetType.OK -> OkAuth(socNetIds[SocNetType.OK]
                    ?: return)
            SocNetType.Google -> GoogleAuth(socNetIds[SocNetType.Google]
                    ?: return)
            SocNetType.Yandex -> YandexAuth(socNetIds[SocNetType.Yandex] ?: return)
        }

        launch(Dispatchers.Main) {
            try {
                var isNewUser = false
                // Networks that draw their own loader don't need ours
                ProgressBone.lock(showLoader = !type.containLoader)
                withContext(Dispatchers.IO) {
                    isNewUser = authService.auth(
                            AuthCredential.SocialCredential(cred ?: return@withContext),
                            appSettingsService.deviceId,
                            isPersonalDataAgreementEnabled)
                    // Runs only after auth returns without throwing, so a failed login posts no
                    // success event.
                    analyticService.post(SocialLoginSuccess(type))
                }
                ProgressBone.hideKeyboard()
                ProgressBone.unlock()
                // A new user must first pass the personal data agreement screen, which gets the
                // same goBack-then-callback action. An existing user gets that action at once.
                if (isNewUser) {
                    show(PersonalDataAgreementBone({
                        if (closeFlowAfterSuccess) goBack()
                        onLoginSuccess()
                    }, closeFlowAfterSuccess))
                } else {
                    if (closeFlowAfterSuccess) goBack()
                    onLoginSuccess()
                }
            } catch (t: Throwable) {
                // Any failure, including one from analytics, only releases the progress lock. No
                // navigation or error screen follows.
                ProgressBone.unlock()
            }
        }
    }

    // Releases the progress lock on the caller's context, then moves to Main because show must run
    // there.
    private suspend fun nextScreen(isValid: Boolean, email: String) {
        ProgressBone.unlock()
        withContext(Dispatchers.Main) {
            // isValid comes from authService.validateEmail. For example, true leads to
            // AuthorizationBone with the same email, and false leads to RegistrationBone.
            if (isValid)
                navigateToAuthorizationScreen(email)
            else
                navigateToRegistrationScreen(email)
        }
    }

    private fun navigateToAuthorizationScreen(email: String) {
        show(AuthorizationBone(
                email = email,
                onLoginSuccess = {
                    if (closeFlowAfterSuccess) goBack()
                    onLoginSuccess()
                },
                closeFlowAfterSuccess = closeFlowAfterSuccess
        ))
    }

    private fun navigateToRegistrationScreen(email: String) {
        show(RegistrationBone(email = email,
                registrationContext = registrationContext,
                onRegisterSuccess = {
                    if (closeFlowAfterSuccess) goBack()
                    onRegisterSuccess()
                },
                closeFlowAfterSuccess = closeFlowAfterSuccess))
    }

    // Returns without navigating if saveEmail has not been called. The email is read once into a
    // local, so later saveEmail calls don't affect this check.
    suspend fun checkEmailRegistered() {
        val email = email ?: return
        val isValid = withContext(Dispatchers.Default) { authService.validateEmail(email) }
        nextScreen(isValid, email)
    }

    fun saveEmail(email: String) {
        this.email = email
    }

    // Passes the stored value straight through from the preferences repository, suspending on
    // whatever context the caller uses.
    suspend fun loadRiddlerSetting(): ToWinkFromRegistration? {
        return preferencesRepository.getFromRegistrationToWink()
    }
}
