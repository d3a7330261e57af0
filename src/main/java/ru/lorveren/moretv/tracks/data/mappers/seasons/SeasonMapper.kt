/*
 * Converts a SeasonDto into the domain Season, replacing each null field with a default: 0 for
 * numbers, an empty string for text, orFalse for isActive, and TrackType.NORMAL for viewType.
 */
package ru.lorveren.moretv.tracks.data.mappers.seasons

import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core.extensions.orFalse
import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.models.responses.seasons.SeasonDto

class SeasonMapper(
    private val seasonInfoMapper: SeasonInfoMapper
) : BaseMapper<SeasonDto, Season> {

    /**
     * tracksInSeasonInfo is the only field that can stay null: it goes through seasonInfoMapper
     * when present and remains null otherwise.
     */
    override fun map(item: SeasonDto): Season = Season(
        id = item.id ?: 0,
        hubId = item.hubId.orEmpty(),
        projectId = item.projectId ?: 0,
        title = item.title.orEmpty(),
        alias = item.alias.orEmpty(),
        canonicalUrl = item.canonicalUrl.orEmpty(),
        closeDate = item.closeDate.orEmpty(),
        description = item.description.orEmpty(),
        isActive = item.isActive.orFalse(),
        number = item.number ?: 0,
        releaseDate = item.releaseDate.orEmpty(),
        slug = item.slug.orEmpty(),
        tracksInSeasonInfo = item.tracksInSeasonInfo?.let { seasonInfoMapper.map(it) },
        viewType = item.viewType ?: TrackType.NORMAL
    )
}
