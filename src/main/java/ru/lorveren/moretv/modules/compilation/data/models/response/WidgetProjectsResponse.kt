/*
 * Holds a widget's title, type, color, image, branding and project list, with every field
 * nullable.
 */
package ru.lorveren.moretv.modules.compilation.data.models.response

import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto

data class WidgetProjectsResponse(
    val canonicalUrl: String?,
    val color: String?,
    val image: String?,
    val items: List<ProjectDto>?,
    val slug: String?,
    val title: String?,
    val type: String?,
    val widgetBranding: String?
)
