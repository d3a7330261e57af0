/*
 * Transfer shape carrying an optional link to the full cast.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

data class AllCastDto(
    val link: String?,
)
