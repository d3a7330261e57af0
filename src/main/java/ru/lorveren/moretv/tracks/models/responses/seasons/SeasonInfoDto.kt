/*
 * Carries a season's track number range and total; each value may be null.
 */
package ru.lorveren.moretv.tracks.models.responses.seasons

data class SeasonInfoDto(
    val firstTrackNumInSeason: Int?,
    val lastTrackNumInSeason: Int?,
    val total: Int?
)
