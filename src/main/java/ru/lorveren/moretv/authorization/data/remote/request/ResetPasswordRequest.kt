package ru.lorveren.moretv.authorization.data.remote.request

/**
 * Body for resetPassword: the e-mail of the account whose password is reset.
 */
data class ResetPasswordRequest(val email: String)
