/*
 * Asks the FiltersRepository how many projects match the given filter values and returns that
 * count.
 */
package ru.lorveren.moretv.mobilesearch.domain.use_case

import ru.lorveren.moretv.mobilesearch.domain.FiltersRepository

class GetFilteredProjectsCount(
    private val filtersRepository: FiltersRepository,
    private val parseReleaseYears: ParseReleaseYears
) {
    suspend operator fun invoke(
        category: String,
        subscriptionType: String = "",
        genre: String = "-1",
        country: String = "-1",
        releaseYear: String = ""
    ): Int {
        // A blank subscription type and a genre or country of "-1" are sent as null, and the
        // release year is normalised by ParseReleaseYears first.
        return filtersRepository.getFilteredProjectsCount(
            category,
            if (subscriptionType.isNotBlank()) subscriptionType else null,
            if (genre != "-1") genre else null,
            if (country != "-1") country else null,
            parseReleaseYears(releaseYear)
        )
    }
}
