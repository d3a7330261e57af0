package ru.lorveren.moretv.common.modules.profile.network

/**
 * Body of the password reset request.
 */
data class RecoverEmailHolder(val email: String)
