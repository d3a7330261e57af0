/*
 * Screen state is one of two cases: Dummy, which holds no data, or Ready, which pairs a
 * ProjectSeries with the project's title.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model.ProjectSeries

sealed interface ProjectSeriesScreenState {
    object Dummy : ProjectSeriesScreenState
    data class Ready(
        val projectSeries: ProjectSeries,
        val projectTitle: String,
    ) : ProjectSeriesScreenState
}
