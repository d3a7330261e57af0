/*
 * Holds one season as received in a response; every property is nullable, so consumers must handle
 * absent values, and dates stay unparsed strings.
 */
package ru.lorveren.moretv.tracks.models.responses.seasons

import ru.lorveren.moretv.common.models.TrackType

data class SeasonDto(
    val alias: String?,
    val canonicalUrl: String?,
    val closeDate: String?,
    val description: String?,
    val hubId: String?,
    val id: Int?,
    val isActive: Boolean?,
    val number: Int?,
    val projectId: Int?,
    val releaseDate: String?,
    val slug: String?,
    val title: String?,
    val tracksInSeasonInfo: SeasonInfoDto?,
    val viewType: TrackType?
)
