package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.FilteredProjects
import ru.lorveren.moretv.common.models.FilteredProjectsKodable

/**
 * Запрос на список проектов после фильтрации
 */
class FilteredProjectsRequest(val platform: String) : AbstractFilterRequest<FilteredProjects>("/v4/$platform/Projects", mapper = FilteredProjectsKodable)
