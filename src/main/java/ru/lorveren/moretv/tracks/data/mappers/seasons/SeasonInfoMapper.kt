/*
 * Turns a SeasonInfoDto with nullable fields into SeasonInfo, putting 0 in place of any missing
 * number; a DTO holding only total = 10 maps to first 0, last 0, total 10.
 */
package ru.lorveren.moretv.tracks.data.mappers.seasons

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.tracks.domain.models.season.SeasonInfo
import ru.lorveren.moretv.tracks.models.responses.seasons.SeasonInfoDto

class SeasonInfoMapper: BaseMapper<SeasonInfoDto,SeasonInfo> {

    override fun map(item: SeasonInfoDto): SeasonInfo = SeasonInfo(
        firstTrackNumInSeason = item.firstTrackNumInSeason ?: 0,
        lastTrackNumInSeason = item.lastTrackNumInSeason ?: 0,
        total = item.total ?: 0
    )
}
