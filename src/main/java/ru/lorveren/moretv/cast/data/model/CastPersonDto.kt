/*
 * Raw cast member from the server; any field may be null.
 */
package ru.lorveren.moretv.cast.data.model

data class CastPersonDto(
    val gender: String?,
    val name: String?,
    val personId: Int?,
    val photo: String?,
    val role: String?,
    val url: String?
)
