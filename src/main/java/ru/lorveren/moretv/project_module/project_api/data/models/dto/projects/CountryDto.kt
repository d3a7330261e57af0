/*
 * Country entry whose code, numeric id and label may each be null.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

data class CountryDto(
    val code: String?,
    val id: Int?,
    val label: String?,
)
