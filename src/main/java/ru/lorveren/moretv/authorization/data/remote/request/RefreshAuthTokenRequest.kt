package ru.lorveren.moretv.authorization.data.remote.request

/**
 * Body for refreshAuthToken: the stored pair, both non-null (no request is sent without them).
 */
data class RefreshAuthTokenRequest(val accessToken: String, val refreshToken: String)
