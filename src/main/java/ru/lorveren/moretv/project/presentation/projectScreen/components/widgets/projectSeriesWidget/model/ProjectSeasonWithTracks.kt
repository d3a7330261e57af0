/*
 * Pairs one ProjectSeason with a list of ProjectTrack values; equality compares both.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.model

data class ProjectSeasonWithTracks(
    val season: ProjectSeason,
    val tracks: List<ProjectTrack>
)
