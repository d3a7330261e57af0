/*
 * Row state for the filtered list: either a shared loading placeholder or a loaded card together
 * with its subscription flag.
 */
package ru.lorveren.moretv.modules.filteredProjects

import ru.lorveren.moretv.common.models.ProjectCard

sealed class FilteredProjectLoadingState {
    object Loading : FilteredProjectLoadingState()
    data class Success(
        val projectCard: ProjectCard,
        val isSubscribed: Boolean
    ) : FilteredProjectLoadingState()
}
