package ru.lorveren.moretv.authorization.data.remote.request

/**
 * Body for loginViaLoginPassword; the device ID travels in a header, not here.
 */
data class LoginViaLoginPasswordRequest(val email: String, val password: String)
