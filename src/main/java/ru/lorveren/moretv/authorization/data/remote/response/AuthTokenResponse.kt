/*
 * Tokens returned by register, login and refresh; refreshToken may be null.
 */
package ru.lorveren.moretv.authorization.data.remote.response

data class AuthTokenResponse(
    val accessToken: String,
    val refreshToken: String?
)
