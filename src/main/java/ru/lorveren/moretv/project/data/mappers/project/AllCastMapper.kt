/*
 * Maps an AllCastDto, which may be null, to AllCast; a null DTO or null link gives an empty-string
 * link.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.AllCastDto
import ru.lorveren.moretv.project.domain.model.project.AllCast

class AllCastMapper : BaseMapper<AllCastDto, AllCast> {
    override fun map(item: AllCastDto?): AllCast = AllCast(item?.link.orEmpty())
}
