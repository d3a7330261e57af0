package ru.lorveren.moretv.common.modules.profile.models

/**
 * Tokens issued by the auth endpoints; the refresh token may be absent.
 */
data class LoginToken(
    val accessToken: String,
    val refreshToken: String?
)
