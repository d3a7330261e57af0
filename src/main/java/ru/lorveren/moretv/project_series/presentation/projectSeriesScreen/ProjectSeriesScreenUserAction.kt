/*
 * Each subclass is one user action and carries the values a handler needs to respond to it.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

sealed class ProjectSeriesScreenUserAction {
    data class OnSeasonClick(val seasonId: Int, val seasonName: String) :
        ProjectSeriesScreenUserAction()

    data class OnTrackClick(val trackId: Int, val position: Int) : ProjectSeriesScreenUserAction()
    /**
     * Both the title and the description may be null.
     */
    data class OnTrackDescriptionClick(
        val trackTitle: String?,
        val trackDescription: String?,
    ) : ProjectSeriesScreenUserAction()
}
