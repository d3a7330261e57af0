/*
 * One row of the filtered project list: either a Loading placeholder or a loaded project card with
 * the user's subscription flag.
 */
package ru.lorveren.moretv.mobilesearch.ui.filteredProjects

import ru.lorveren.moretv.common.models.ProjectCard

sealed class FilteredProjectLoadingState {

    object Loading : FilteredProjectLoadingState()

    data class Success(
        val projectCard: ProjectCard,
        val isSubscribed: Boolean
    ) : FilteredProjectLoadingState()
}
