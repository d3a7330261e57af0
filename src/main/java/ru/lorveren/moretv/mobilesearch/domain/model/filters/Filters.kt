/*
 * Groups the filter options for a search; every list defaults to empty, and so do both
 * release-year lists.
 */
package ru.lorveren.moretv.mobilesearch.domain.model.filters

data class Filters(
    val categories: List<ProjectCategory> = emptyList(),
    val subscriptionTypes: List<SubscriptionType> = emptyList(),
    val genres: List<Genre> = emptyList(),
    val countries: List<Country> = emptyList(),
    val releaseYears: ReleaseYears = ReleaseYears(emptyList(), emptyList())
)
