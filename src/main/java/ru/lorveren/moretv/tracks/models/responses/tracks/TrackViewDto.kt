/*
 * Holds a track's view state: badge, date, percent and stopTime, each optional.
 */
package ru.lorveren.moretv.tracks.models.responses.tracks

import ru.lorveren.moretv.common.models.TrackBadge

data class TrackViewDto(
    val badge: TrackBadge?,
    val date: String?,
    val percent: Float?,
    val stopTime: Int?
)
