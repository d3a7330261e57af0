/*
 * Maps a genre DTO to Genre, replacing a null id with 0 and a null alias or label with an empty
 * string.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.GenreDto
import ru.lorveren.moretv.project.domain.model.project.Genre

class GenreMapper : BaseMapper<GenreDto, Genre> {
    override fun map(item: GenreDto): Genre {
        return Genre(
            id = item.id ?: 0,
            alias = item.alias.orEmpty(),
            label = item.label.orEmpty()
        )
    }
}
