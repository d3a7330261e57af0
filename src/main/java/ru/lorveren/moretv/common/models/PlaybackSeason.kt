/*
 * Immutable season record. Every field is required except closeDate, the only nullable one.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

class PlaybackSeason(
    val id: Int,
    val hubId: String,
    val title: String,
    val description: String,
    val releaseDate: Date,
    val closeDate: Date?
)
