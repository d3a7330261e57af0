/*
 * Converts a country DTO into a Country with no nulls: a missing id becomes 0, and a missing code
 * or label becomes an empty string.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.CountryDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Country

class CountryMapper : BaseMapper<CountryDto, Country> {
    override fun map(item: CountryDto) = Country(
        id = item.id ?: 0,
        code = item.code.orEmpty(),
        label = item.label.orEmpty()
    )
}
