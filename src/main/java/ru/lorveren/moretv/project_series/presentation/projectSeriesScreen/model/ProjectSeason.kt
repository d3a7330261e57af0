/*
 * Holds a season's id, display text and TrackType value.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.model

import ru.lorveren.moretv.common.models.TrackType

data class ProjectSeason(
    val id: Int,
    val text: String,
    val type: TrackType,
)
