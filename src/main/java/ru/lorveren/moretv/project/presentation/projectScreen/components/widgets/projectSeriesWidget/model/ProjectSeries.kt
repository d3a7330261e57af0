/*
 * Bundles the season list, a selected id and tracks; nothing checks the id exists in the list.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model

data class ProjectSeries(
    val projectSeasons: List<ProjectSeason>,
    val selectedSeasonId: Int,
    val selectedSeasonTracks: List<ProjectTrack> //selected season tracks
)
