/*
 * Converts a track VOD DTO into the domain TrackVod and passes its query parameters to
 * QueryParamsMapper.
 */
package ru.lorveren.moretv.tracks.data.mappers.tracks

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.tracks.domain.models.tracks.TrackVod
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackVodDto

internal class TrackVodMapper(
    private val queryParamsMapper: QueryParamsMapper
) : BaseMapper<TrackVodDto, TrackVod> {

    /**
     * Missing links become empty strings, but missing query parameters stay null instead of
     * becoming an all-default QueryParams.
     */
    override fun map(item: TrackVodDto): TrackVod =
        TrackVod(
            link = item.link.orEmpty(),
            playerLink = item.playerLink.orEmpty(),
            queryParams = item.queryParams?.let { queryParamsMapper.map(it) }
        )
}
