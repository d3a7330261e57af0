/*
 * Maps one short-cast DTO entry into a null-free ShortCast. personId defaults to 0, and each other
 * field defaults to empty via orEmpty.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ShortCastDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.ShortCast

class ShortCastMapper : BaseMapper<ShortCastDto, ShortCast> {
    override fun map(item: ShortCastDto) = ShortCast(
        gender = item.gender.orEmpty(),
        name = item.name.orEmpty(),
        personId = item.personId ?: 0,
        photo = item.photo.orEmpty(),
        relations = item.relations.orEmpty(),
        role = item.role.orEmpty(),
        url = item.url.orEmpty()
    )
}
