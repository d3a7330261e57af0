/*
 * Turns the filters stored in the holder into query values, fetches one page through the API and
 * maps each item to a ProjectCard. Removing a filter rewrites the holder's list, so the next page
 * request is built from the changed filters.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilterType
import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder
import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears

class FilteredProjectsRepositoryImpl(
    private val api: FilteredProjectsApiInterface,
    private val filtersHolder: FiltersHolder,
    private val parseReleaseYears: ParseReleaseYears
) : FilteredProjectsRepository {

    override suspend fun getFilteredProjects(offset: Int, limit: Int): List<ProjectCard> {
        var category: String? = null
        var subscriptionType: String? = null
        var genre: String? = null
        var country: String? = null
        var releaseYear: String? = null

        // Only one value per type reaches the request: with two genre filters in the list, the
        // later one wins because each match overwrites the variable; types not listed here are
        // ignored.
        filtersHolder.filters.value.forEach { filter ->
            when (filter.type) {
                AppliedFilterType.CATEGORY -> category = filter.id
                AppliedFilterType.SUBSCRIPTION_TYPE -> subscriptionType = filter.id
                AppliedFilterType.GENRE -> genre = filter.id
                AppliedFilterType.COUNTRY -> country = filter.id
                AppliedFilterType.RELEASE_YEAR -> releaseYear = filter.id
                else -> {}
            }
        }

        // The release year goes through the parser before sending, and a null data body or null
        // project list yields an empty list instead of an error.
        return api.getFilteredProjects(
            category = category,
            subscriptionType = subscriptionType,
            genre = genre,
            country = country,
            releaseYear = parseReleaseYears(releaseYear),
            offset = offset,
            limit = limit
        ).data?.projects.orEmpty().map { it.toProjectCard() }
    }

    override fun getAppliedFilters(): List<AppliedFilter> {
        return filtersHolder.filters.value
    }

    override suspend fun removeAppliedFilter(appliedFilter: AppliedFilter) {
        // Drops every filter of the same type as the given one, not just that exact entry.
        filtersHolder.applyFilters(
            getAppliedFilters().filter { it.type != appliedFilter.type }
        )
    }
}
