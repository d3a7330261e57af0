package ru.lorveren.moretv.authorization.data.remote.request

/**
 * Body for loginViaLoginPassword; the device ID goes in a header, not here.
 */
data class LoginViaLoginPasswordRequest(
    val email: String,
    val password: String
)
