/*
 * Runs the account flows (sign-in, registration, password recovery, email check and logout)
 * through one lazily created shared instance, and reports outcomes to registered listeners through
 * onAuthorize. Sign-in records in isBaseAuth whether a non-social credential was used, and
 * invokeAuthListeners passes that flag on, so auth must run before invokeAuthListeners for the
 * flag to be current. Logout clears the stored tokens before notifying.
 */
package ru.lorveren.moretv.common.services.authService

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.modules.profile.network.AuthRequest
import ru.lorveren.moretv.common.modules.profile.network.CheckEmailRequest
import ru.lorveren.moretv.common.modules.profile.network.RecoverEmailHolder
import ru.lorveren.moretv.common.modules.profile.network.RecoverPasswordRequest
import ru.lorveren.moretv.common.modules.profile.network.RegistrationRequest
import ru.lorveren.moretv.common.modules.profile.network.SupportedProvidersRequest
import ru.lorveren.moretv.common.services.channelservice.RequestRetryer
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_base.MulticastDelegate

class AuthServiceImpl private constructor(private val appSettings: AppSettingsService) : AuthService, CoroutineScope by EntityScope() {
    companion object {
        private var instance: AuthServiceImpl? = null
        /**
         * The first call's appSettings is kept, and later arguments are ignored because the
         * existing instance is returned.
         */
        fun getInstance(appSettings: AppSettingsService): AuthServiceImpl =
            instance ?: AuthServiceImpl(appSettings).also { instance = it }
    }

    private val retryer = RequestRetryer.default()
    override val listeners = MulticastDelegate<AuthService.Listener>()

    /**
     * On TV an empty list comes back without any request. Otherwise the request runs in this scope
     * through the retryer, and getOrThrow turns a failed result into an exception.
     */
    override suspend fun supportedProviders() = if (App.isTV) emptyList() else async {
        retryer.tryRequest { SupportedProvidersRequest().list().getOrThrow() }
    }.await()

    private var isBaseAuth = false
    override suspend fun <T : AuthCredential<T>> auth(credential: T, deviceId : String?, isShowPersonalDataAgreement: Boolean): Boolean {
        this.isBaseAuth = true
        if (credential is AuthCredential.SocialCredential) {
            isBaseAuth = false
            credential.auth()
        }

        AuthRequest(credential,deviceId).execute()
        // When the agreement is to be shown, listeners are not told yet and true is returned.
        // Otherwise listeners are notified now and false is returned.
        return if (isShowPersonalDataAgreement) true else false.also { invokeAuthListeners() }
    }

    override suspend fun <T : RegisterCredential<T>> register(credential: T, deviceId : String?) {
        RegistrationRequest(credential,deviceId).execute().getOrThrow()
        // Listeners are told only after getOrThrow succeeds, so a failed registration throws and
        // notifies nobody.
        listeners { onAuthorize(true, true, false) }
    }

    override suspend fun recoverPassword(email: String) = RecoverPasswordRequest().process(RecoverEmailHolder(email)).getOrThrow()

    override suspend fun validateEmail(email: String) = CheckEmailRequest(email).execute().exist

    override suspend fun logout(interactive: Interactive) {
        Log.d("AuthService", "logout: $interactive!")
        appSettings.apiAccessToken = null
        appSettings.apiRefreshToken = null
        listeners { onAuthorize(false, false, false, interactive) }
    }

    override suspend fun invokeAuthListeners() {
        listeners { onAuthorize(true, false, isBaseAuth) }
    }
}
