/*
 * Loads project cards that match the filters currently held in a shared holder, and lets callers
 * read, drop or clear those filters. The holder's value is read at each call, so a fetch reflects
 * the filters applied most recently. Removing and clearing write back through the holder rather
 * than keeping local state.
 */
package ru.lorveren.moretv.mobilesearch.data

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilterType
import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder
import ru.lorveren.moretv.mobilesearch.data.remote.FilteredProjectsApiInterface
import ru.lorveren.moretv.mobilesearch.data.remote.response.toProjectCard
import ru.lorveren.moretv.mobilesearch.domain.FilteredProjectsRepository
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

        // If two filters share a type, the later one in the list wins, and types not handled below
        // are ignored.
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

        // A missing data body or project list yields an empty list rather than an error.
        return api.getFilteredProjects(
            category,
            subscriptionType,
            genre,
            country,
            parseReleaseYears(releaseYear),
            offset,
            limit
        ).data?.projects.orEmpty().map { it.toProjectCard() }
    }

    override fun getAppliedFilters(): List<AppliedFilter> {
        return filtersHolder.filters.value
    }

    override suspend fun removeAppliedFilter(appliedFilter: AppliedFilter) {
        // Drops every filter of the given type, not just the matching entry.
        filtersHolder.applyFilters(getAppliedFilters().filter {
            it.type != appliedFilter.type
        })
    }

    override suspend fun clearAppliedFilters() {
        filtersHolder.clearFilters()
    }
}
