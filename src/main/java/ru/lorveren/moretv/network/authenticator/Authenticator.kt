/*
 * Builds an OkHttp authenticator that, when a server rejects a request for missing credentials,
 * refreshes the access token through the AuthRepository and retries the request with the new
 * bearer token. If no token can be obtained, it logs out and signs in again via device id, then
 * abandons the request. Retries are capped by counting the chain of prior responses.
 */
package ru.lorveren.moretv.network.authenticator

import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.lorveren.moretv.authorization.domain.AuthRepository
import ru.lorveren.moretv.authorization.domain.model.Interactive

fun getAuthenticator(authRepository: AuthRepository): Authenticator =
    object : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            // Gives up once the chain holds two responses, e.g. the original rejection plus one
            // retried rejection, so each request is retried at most once.
            if (responseCount(response) >= 2) {
                return null
            }

            // OkHttp calls authenticate synchronously, so the suspend repository calls are bridged
            // with runBlocking on the calling thread.
            val newAccessToken: String? = runBlocking {
                if (authRepository.refreshAccessToken()) {
                    authRepository.getAccessToken()
                } else {
                    null
                }
            }
            if (newAccessToken == null) {
                runBlocking {
                    authRepository.logout(Interactive.nonintercative)
                    authRepository.loginViaDeviceId()
                }
                return null
            } else {
                // Removing first ensures the retried request carries exactly one Authorization
                // header.
                return response.request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer $newAccessToken")
                    .build()
            }
        }

        // Counts this response plus all prior responses in the retry chain.
        private fun responseCount(response: Response?): Int {
            var result = 1
            var _response = response
            while (_response?.priorResponse != null) {
                result++
                _response = _response.priorResponse
            }
            return result
        }
    }
