package ru.lorveren.moretv.common.models

/**
 * Короткая сущность проекта.
 */
data class ShortProject(
    val id: Int,
    val canonicalUrl: String?,
    val type: Project.ProjectType?,
    val category: Project.ProjectCategory?
)
