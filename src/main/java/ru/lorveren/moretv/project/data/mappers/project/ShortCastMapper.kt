/*
 * Maps one short-cast DTO entry to ShortCast so that none of its fields stays null. personId
 * defaults to 0, and each other field is made empty with orEmpty when null.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.ShortCastDto
import ru.lorveren.moretv.project.domain.model.project.ShortCast

class ShortCastMapper : BaseMapper<ShortCastDto, ShortCast> {
    override fun map(item: ShortCastDto): ShortCast {
        return ShortCast(
            gender = item.gender.orEmpty(),
            name = item.name.orEmpty(),
            personId = item.personId ?: 0,
            photo = item.photo.orEmpty(),
            relations = item.relations.orEmpty(),
            role = item.role.orEmpty(),
            url = item.url.orEmpty()
        )
    }
}
