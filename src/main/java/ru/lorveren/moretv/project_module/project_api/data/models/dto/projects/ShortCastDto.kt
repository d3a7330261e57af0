/*
 * Person entry with gender, name, role and photo, where every one of the seven fields is nullable.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

data class ShortCastDto(
    val gender: String?,
    val name: String?,
    val personId: Int?,
    val photo: String?,
    val relations: String?,
    val role: String?,
    val url: String?
)
