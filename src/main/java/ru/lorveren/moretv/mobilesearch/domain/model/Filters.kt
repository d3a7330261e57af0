/*
 * Groups every list of filter options; each defaults to empty, so Filters() is a valid blank set.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

import ru.lorveren.moretv.mobilesearch.domain.model.filters.Genre

data class Filters(
    val categories: List<ProjectCategory> = emptyList(),
    val subscriptionTypes: List<SubscriptionType> = emptyList(),
    val genres: List<Genre> = emptyList(),
    val countries: List<Country> = emptyList(),
    val releaseYears: ReleaseYears = ReleaseYears(emptyList(), emptyList())
)
