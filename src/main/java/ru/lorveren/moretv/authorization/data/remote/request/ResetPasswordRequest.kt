package ru.lorveren.moretv.authorization.data.remote.request

/**
 * Body for resetPassword; the email the reset link is sent to.
 */
data class ResetPasswordRequest(val email: String)
