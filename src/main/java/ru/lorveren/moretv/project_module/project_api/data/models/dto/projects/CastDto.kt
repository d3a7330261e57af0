/*
 * Cast data: an optional full-cast link and an optional short-cast list.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

data class CastDto(
    val allCast: AllCastDto?,
    val shortCast: List<ShortCastDto>?,
)
