package ru.lorveren.moretv.authorization.data.remote.request

/**
 * Body for refreshAuthToken; the current pair is sent to get a new one.
 */
data class RefreshAuthTokenRequest(
    val accessToken: String,
    val refreshToken: String
)
