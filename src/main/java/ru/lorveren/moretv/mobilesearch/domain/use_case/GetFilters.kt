/*
 * Fetches a Filters set from the FiltersRepository for the given selections.
 */
package ru.lorveren.moretv.mobilesearch.domain.use_case

import ru.lorveren.moretv.mobilesearch.domain.FiltersRepository
import ru.lorveren.moretv.mobilesearch.domain.model.filters.Filters

class GetFilters(
    private val filtersRepository: FiltersRepository,
    private val parseReleaseYears: ParseReleaseYears
) {
    suspend operator fun invoke(
        category: String,
        subscriptionType: String = "",
        genre: String = "-1",
        country: String = "-1",
        releaseYear: String = ""
    ): Filters {
        // Unselected values reach the repository as null: a blank subscription type, or a genre or
        // country of "-1". The release year goes through ParseReleaseYears, which turns a blank
        // one into null.
        return filtersRepository.getFilters(
            category,
            if (subscriptionType.isNotBlank()) subscriptionType else null,
            if (genre != "-1") genre else null,
            if (country != "-1") country else null,
            parseReleaseYears(releaseYear)
        )
    }
}
