package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.FiltersResponse
import ru.lorveren.moretv.common.models.FiltersResponseKodable

/**
 * Запрос фильтров
 */
class FiltersRequest(platform: String) : AbstractFilterRequest<FiltersResponse>("$platform/Projects/Filters?filter=series,movie,show,cartoon", FiltersResponseKodable)
