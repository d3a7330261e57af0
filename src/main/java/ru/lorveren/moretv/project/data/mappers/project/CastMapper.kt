/*
 * Builds a Cast from a cast DTO by handing the all-cast link to AllCastMapper and each short-cast
 * entry to ShortCastMapper.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.CastDto
import ru.lorveren.moretv.project.domain.model.project.Cast

class CastMapper(
    private val allCastMapper: AllCastMapper,
    private val shortCastMapper: ShortCastMapper
) : BaseMapper<CastDto, Cast> {
    override fun map(item: CastDto): Cast {
        val allCast = allCastMapper.map(item.allCast)
        // A missing short-cast list becomes an empty list, and the entries keep their order.
        val shortCast = item.shortCast?.map {
            shortCastMapper.map(it)
        }.orEmpty()
        return Cast(allCast, shortCast)
    }
}
