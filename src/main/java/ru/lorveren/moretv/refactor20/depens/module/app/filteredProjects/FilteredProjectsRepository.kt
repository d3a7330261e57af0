/*
 * Defines how callers load pages of filtered projects and read or remove the filters that shape
 * those requests.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter

interface FilteredProjectsRepository {
    suspend fun getFilteredProjects(offset: Int, limit: Int): List<ProjectCard>
    fun getAppliedFilters(): List<AppliedFilter>
    suspend fun removeAppliedFilter(appliedFilter: AppliedFilter)
}
