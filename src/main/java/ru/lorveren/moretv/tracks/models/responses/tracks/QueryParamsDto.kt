/*
 * Groups four query values, each of which may be null.
 */
package ru.lorveren.moretv.tracks.models.responses.tracks

data class QueryParamsDto(
    val p2p: Int?,
    val previewFrom: String?,
    val previewTo: String?,
    val sign: String?
)
