/*
 * Holds the widget projects response payload; every field is nullable, so readers such as the
 * repository must handle missing items.
 */
package ru.lorveren.moretv.im_lucky.data.models

import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.ProjectDto

data class WidgetProjectsResponse(
    val canonicalUrl: String?,
    val color: String?,
    val image: String?,
    val items: List<ProjectDto>?,
    val slug: String?,
    val title: String?,
    val type: String?,
    val widgetBranding: String?,
)
