/*
 * Holds the season list, a selected season id and a track list; nothing here checks that the id
 * matches a listed season.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model

data class ProjectSeries(
    val projectSeasons: List<ProjectSeason>,
    val selectedSeasonId: Int,
    val selectedSeasonTracks: List<ProjectTrack>,
)
