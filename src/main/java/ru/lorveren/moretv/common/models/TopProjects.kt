/*
 * Holds an optional title and an optional list of project cards.
 */
package ru.lorveren.moretv.common.models

data class TopProjects(
    val title: String?,
    val items: List<ProjectCard>?,
)
