/*
 * Screen state holding only the project title to display.
 */
package ru.lorveren.moretv.project.presentation.projectScreen

data class ProjectScreenState(
    val title: String
)
