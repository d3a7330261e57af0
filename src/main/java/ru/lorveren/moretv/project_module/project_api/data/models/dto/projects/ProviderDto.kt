/*
 * Provider record with every field nullable; callers must pass all six explicitly.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

data class ProviderDto(
    val channelId: String?,
    val description: String?,
    val hubId: String?,
    val id: Int?,
    val logo: String?,
    val title: String?
)
