/*
 * Turns an optional cast-list DTO into an AllCast that is never null; a null DTO or a null link
 * yields an empty link.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.AllCastDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.AllCast

class AllCastMapper : BaseMapper<AllCastDto?, AllCast> {
    override fun map(item: AllCastDto?) = AllCast(
        link = item?.link.orEmpty()
    )
}
