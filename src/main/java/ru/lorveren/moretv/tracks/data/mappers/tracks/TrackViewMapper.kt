/*
 * Converts a track view DTO into the domain TrackView and replaces every absent field with a
 * default.
 */
package ru.lorveren.moretv.tracks.data.mappers.tracks

import ru.lorveren.moretv.common.models.TrackBadge
import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.tracks.domain.models.tracks.TrackView
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackViewDto

internal class TrackViewMapper : BaseMapper<TrackViewDto, TrackView> {

    /**
     * Example: a DTO holding only percent 0.5 yields badge UNWATCHED, an empty date, percent 0.5
     * and stopTime 0.
     */
    override fun map(item: TrackViewDto): TrackView =
        TrackView(
            badge = item.badge ?: TrackBadge.UNWATCHED,
            date = item.date.orEmpty(),
            percent = item.percent ?: 0f,
            stopTime = item.stopTime ?: 0
        )
}
