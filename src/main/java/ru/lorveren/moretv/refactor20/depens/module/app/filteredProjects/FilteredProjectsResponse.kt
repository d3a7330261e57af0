/*
 * Holds the list of project items returned in a filtered-projects response.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

data class FilteredProjectsResponse(
    val projects: List<ProjectCardResponse>
)
