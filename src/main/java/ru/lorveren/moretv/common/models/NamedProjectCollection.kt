package ru.lorveren.moretv.common.models

/**
 * Titled list of project cards.
 */
data class NamedProjectCollection(
    val title: String,
    val items: List<ProjectCard>
)
