/*
 * Declares the authorization contract: plain getters for nullable access and refresh tokens, and
 * suspend calls that refresh the access token with a Boolean result, log in by device id, or log
 * out.
 */
package ru.lorveren.moretv.authorization.data

import ru.lorveren.moretv.authorization.domain.model.Interactive

interface AuthRepository {
    fun getAccessToken(): String?

    fun getRefreshToken(): String?

    suspend fun refreshAccessToken() : Boolean

    suspend fun loginViaDeviceId()

    suspend fun logout(interactive: Interactive)
}
