/*
 * Declares the authentication contract: suspending calls that sign in, register, reset a password
 * or end a session, plus plain getters for access and refresh tokens, each possibly null.
 */
package ru.lorveren.moretv.authorization.domain

import ru.lorveren.moretv.authorization.domain.model.Interactive

interface AuthRepository {

    suspend fun loginViaLoginPassword(email: String, password: String)

    suspend fun loginViaDeviceId()

    suspend fun refreshAccessToken(): Boolean

    suspend fun logout(interactive: Interactive?)

    suspend fun checkEmail(email: String): Boolean

    suspend fun resetPassword(email: String)

    suspend fun register(email: String, password: String, isWoPassword: Boolean)

    fun getAccessToken(): String?

    fun getRefreshToken(): String?
}
