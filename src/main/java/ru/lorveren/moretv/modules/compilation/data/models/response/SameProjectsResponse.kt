/*
 * Holds a titled project list; both fields may be null.
 */
package ru.lorveren.moretv.modules.compilation.data.models.response

import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto

data class SameProjectsResponse(
    val items: List<ProjectDto>?,
    val title: String?
)
