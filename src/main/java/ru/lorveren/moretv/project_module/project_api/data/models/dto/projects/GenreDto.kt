/*
 * Genre entry whose alias, numeric id and label may each be null.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

data class GenreDto(
    val alias: String?,
    val id: Int?,
    val label: String?,
)
