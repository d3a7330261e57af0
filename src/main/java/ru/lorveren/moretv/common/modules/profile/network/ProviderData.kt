package ru.lorveren.moretv.common.modules.profile.network

/**
 * Social sign-in provider the server supports.
 */
data class ProviderData(
    val id: Int?,
    val name: String?
)
