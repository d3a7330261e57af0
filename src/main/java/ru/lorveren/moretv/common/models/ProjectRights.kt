/*
 * Holds one project's identifiers, texts, category and three access-right flags as an immutable
 * value.
 */
package ru.lorveren.moretv.common.models

data class ProjectRights(
    val id: Int,
    val hubId: Int,
    val title: String,
    val description: String,
    val projectCategory: Project.ProjectCategory,
    val hasRightAvod: Boolean,
    val hasRightSvod: Boolean,
    val hasRightFree: Boolean
)
