/*
 * Contract for loading pages of filtered project cards and for reading, removing or clearing the
 * filters applied to that list.
 */
package ru.lorveren.moretv.mobilesearch.domain

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter

interface FilteredProjectsRepository {

    suspend fun getFilteredProjects(offset: Int, limit: Int): List<ProjectCard>

    /**
     * Unlike the other members this is not suspending, so it can be called outside a coroutine.
     */
    fun getAppliedFilters(): List<AppliedFilter>

    suspend fun removeAppliedFilter(appliedFilter: AppliedFilter)

    suspend fun clearAppliedFilters()
}
