/*
 * Keeps the access and refresh tokens in AppSettings and fills them from the auth API. Login
 * trades the device id for a token pair, refresh sends the stored pair plus the device id for a
 * new pair, and logout clears both.
 */
package ru.lorveren.moretv.authorization.domain

import ru.lorveren.moretv.authorization.data.AuthRepository
import ru.lorveren.moretv.authorization.data.remote.AuthApiInterface
import ru.lorveren.moretv.authorization.data.remote.request.LoginViaDeviceIdRequest
import ru.lorveren.moretv.authorization.data.remote.request.RefreshAuthTokenRequest
import ru.lorveren.moretv.authorization.domain.model.Interactive
import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.data.repository.ConfigRepository

class AuthRepositoryImpl(
  private val authApi: AuthApiInterface,
  private val appSettings: AppSettings,
  private val configRepository: ConfigRepository
) : AuthRepository {
  override fun getAccessToken(): String? = appSettings.accessToken

  override fun getRefreshToken(): String? = appSettings.refreshToken

  override suspend fun refreshAccessToken(): Boolean {
    val accessToken = getAccessToken()
    val refreshToken = getRefreshToken()
    // With either token missing, nothing is sent and the call still reports true.
    if (accessToken == null || refreshToken == null) {
      return true
    }
    val request = RefreshAuthTokenRequest(accessToken, refreshToken)
    val deviceId = configRepository.deviceId
    val response = authApi.refreshAuthToken(request, deviceId)
    // A response without data throws here, before either stored token is overwritten.
    val token = response.data!!
    appSettings.accessToken = token.accessToken
    appSettings.refreshToken = token.refreshToken
    return true
  }

  override suspend fun logout(interactive: Interactive) {
    // Only the locally stored tokens are cleared; no request is made.
    appSettings.accessToken = null
    appSettings.refreshToken = null
  }

  override suspend fun loginViaDeviceId() {
    val request = LoginViaDeviceIdRequest(configRepository.deviceId)
    val response = authApi.loginViaDeviceId(request)
    val token = response.data!!
    appSettings.accessToken = token.accessToken
    appSettings.refreshToken = token.refreshToken
  }
}
