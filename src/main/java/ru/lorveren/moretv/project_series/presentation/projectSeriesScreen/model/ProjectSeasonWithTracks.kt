/*
 * Pairs one ProjectSeason with a list of ProjectTrack items.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model

data class ProjectSeasonWithTracks(
    val season: ProjectSeason,
    val tracks: List<ProjectTrack>,
)
