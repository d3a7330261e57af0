/*
 * Requests the filters for one platform; for example "tv" gives the path "tv/Projects/Filters",
 * decoded with FiltersResponseKodable.
 */
package ru.lorveren.moretv.common.modules.requests

import ru.lorveren.moretv.common.models.FiltersResponse
import ru.lorveren.moretv.common.models.FiltersResponseKodable

class AccurateFiltersRequest(
    platform: String
) : AbstractFilterRequest<FiltersResponse>("$platform/Projects/Filters", FiltersResponseKodable)
