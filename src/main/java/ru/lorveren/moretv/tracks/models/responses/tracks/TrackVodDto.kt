/*
 * Carries a track's nullable link, player link and query parameters from a response.
 */
package ru.lorveren.moretv.tracks.models.responses.tracks

data class TrackVodDto(
    val link: String?,
    val playerLink: String?,
    val queryParams: QueryParamsDto?
)
