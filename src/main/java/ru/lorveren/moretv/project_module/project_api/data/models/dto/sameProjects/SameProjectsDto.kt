/*
 * Pairs an optional section title with an optional list of project DTOs; either field may be null.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.sameProjects

import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto

data class SameProjectsDto(
    val title: String?,
    val items: List<ProjectDto>?
)
