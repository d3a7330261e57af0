/*
 * Maps a country DTO to Country and fills missing fields with defaults: a null id becomes 0, and a
 * null code or label becomes an empty string.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.CountryDto
import ru.lorveren.moretv.project.domain.model.project.Country

class CountryMapper : BaseMapper<CountryDto, Country> {
    override fun map(item: CountryDto): Country {
        return Country(
            id = item.id ?: 0,
            code = item.code.orEmpty(),
            label = item.label.orEmpty()
        )
    }
}
