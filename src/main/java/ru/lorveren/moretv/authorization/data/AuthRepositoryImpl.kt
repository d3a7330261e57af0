/*
 * Implements the authorization repository by calling the remote auth API and storing the tokens it
 * returns. Every successful login, registration or refresh passes its token pair through
 * updateTokens, which writes the same values to both AppSettings and AppSettingsService so the two
 * stores agree; logout clears both. Login and registration then notify auth listeners, while a
 * refresh does not. The device id from ConfigRepository goes with the refresh, device-id login and
 * password login requests.
 */
package ru.lorveren.moretv.authorization.data

import ru.lorveren.moretv.authorization.data.remote.AuthApiInterface
import ru.lorveren.moretv.authorization.data.remote.request.LoginViaDeviceIdRequest
import ru.lorveren.moretv.authorization.data.remote.request.LoginViaLoginPasswordRequest
import ru.lorveren.moretv.authorization.data.remote.request.RefreshAuthTokenRequest
import ru.lorveren.moretv.authorization.data.remote.request.RegisterRequest
import ru.lorveren.moretv.authorization.data.remote.request.ResetPasswordRequest
import ru.lorveren.moretv.authorization.domain.AuthRepository
import ru.lorveren.moretv.authorization.domain.model.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.data.repository.ConfigRepository

class AuthRepositoryImpl(
    private val authApi: AuthApiInterface,
    private val appSettings: AppSettings,
    private val appSettingsService: AppSettingsService,
    private val configRepository: ConfigRepository,
    private val authService: AuthService
) : AuthRepository {
    override fun getAccessToken() = appSettings.accessToken

    override fun getRefreshToken() = appSettings.refreshToken

    /**
     * Returns true both when a token is missing, in which case no request is sent, and after a
     * completed refresh; a response without data ends in an exception rather than false.
     */
    override suspend fun refreshAccessToken(): Boolean {
        val accessToken = getAccessToken()
        val refreshToken = getRefreshToken()

        if (accessToken == null || refreshToken == null) return true

        val response = authApi.refreshAuthToken(
            RefreshAuthTokenRequest(accessToken, refreshToken),
            configRepository.deviceId
        )
        // The !! throws a NullPointerException to the caller when the response carries no data, so
        // the stored tokens stay as they were.
        val authData = response.data!!
        updateTokens(authData.accessToken, authData.refreshToken)
        return true
    }

    override suspend fun logout(interactive: Interactive?) {
        // Both stores already hold null tokens by the time authService.logout runs.
        updateTokens(null, null)
        // The auth service is always told to log out non-interactively.
        authService.logout(ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive.nonintercative)
    }

    override suspend fun loginViaDeviceId() {
        val response = authApi.loginViaDeviceId(LoginViaDeviceIdRequest(deviceId = configRepository.deviceId))
        val authData = response.data!!
        updateTokens(authData.accessToken, authData.refreshToken)
        // Listeners run only after updateTokens, so both stores already hold the new tokens when
        // they are called.
        authService.invokeAuthListeners()
    }

    override suspend fun loginViaLoginPassword(email: String, password: String) {
        val response =
            authApi.loginViaLoginPassword(LoginViaLoginPasswordRequest(email, password), configRepository.deviceId)
        val authData = response.data!!
        updateTokens(authData.accessToken, authData.refreshToken)
        authService.invokeAuthListeners()
    }

    override suspend fun checkEmail(email: String): Boolean {
        val response = authApi.checkEmail(email)
        val checkEmailData = response.data!!
        // Reads only the server's exist flag and leaves the stored tokens alone.
        return checkEmailData.exist
    }

    override suspend fun resetPassword(email: String) {
        // The response is not inspected, so completing without an exception is the only sign of
        // success here.
        authApi.resetPassword(ResetPasswordRequest(email))
    }

    override suspend fun register(email: String, password: String, isWoPassword: Boolean) {
        // Unlike the two login calls, registration sends no device id; isWoPassword is passed to
        // the server unchanged.
        val response = authApi.register(RegisterRequest(email, password, isWoPassword))
        val authData = response.data!!
        updateTokens(authData.accessToken, authData.refreshToken)
        authService.invokeAuthListeners()
    }

    /**
     * Passing two nulls, as logout does, clears the tokens in both stores.
     */
    private fun updateTokens(accessToken: String?, refreshToken: String?) {
        appSettings.accessToken = accessToken
        appSettings.refreshToken = refreshToken
        appSettingsService.apiAccessToken = accessToken
        appSettingsService.apiRefreshToken = refreshToken
    }
}
