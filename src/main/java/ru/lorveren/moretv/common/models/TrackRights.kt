/*
 * Immutable record of a track's ids, title, description, three Boolean right flags and view type.
 */
package ru.lorveren.moretv.common.models

data class TrackRights(
    val id: Int,
    val hubId: Int,
    val title: String,
    val description: String,
    val hasRightAvod: Boolean,
    val hasRightSvod: Boolean,
    val hasRightFree: Boolean,
    val viewType: TrackType
)
