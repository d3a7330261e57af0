/*
 * Immutable data value holding a season's numeric id and its text.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model

data class ProjectSeason(
    val id: Int,
    val text: String
)
