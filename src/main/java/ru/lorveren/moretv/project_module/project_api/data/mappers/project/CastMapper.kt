/*
 * Builds a Cast from a cast DTO by delegating the full-cast link to AllCastMapper and each
 * short-cast entry to ShortCastMapper.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.CastDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Cast

class CastMapper(
    private val allCastMapper: AllCastMapper,
    private val shortCastMapper: ShortCastMapper
) : BaseMapper<CastDto, Cast> {
    override fun map(item: CastDto) = Cast(
        allCast = allCastMapper.map(item.allCast),
        shortCast = item.shortCast?.map { shortCastMapper.map(it) }.orEmpty()
    )
}
