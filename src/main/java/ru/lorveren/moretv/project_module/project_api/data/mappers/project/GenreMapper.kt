/*
 * Converts a genre DTO into a Genre, replacing a null id with 0 and a null alias or label with an
 * empty string.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.GenreDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Genre

class GenreMapper : BaseMapper<GenreDto, Genre> {
    override fun map(item: GenreDto) = Genre (
        id = item.id ?: 0,
        alias = item.alias.orEmpty(),
        label = item.label.orEmpty(),
    )
}
