/*
 * Gson model of one program entry; snake_case JSON keys map onto camelCase fields, and every field
 * is nullable so ProgramMapper supplies defaults.
 */
package ru.lorveren.moretv.channels.data.models.remote

import com.google.gson.annotations.SerializedName
import ru.lorveren.moretv.channels.data.models.PosterAspectRatio
import ru.lorveren.moretv.channels.data.models.ui.ProgramType

/**
 * Aspect ratio and type are read directly into enums, for example the JSON string 16by9 selects
 * HORIZONTAL.
 */
data class ProgramDto(
    val id: Int?,
    val description: String?,
    val duration: Int?,
    @SerializedName("intent_uri")
    val intentUri: String?,
    @SerializedName("poster_art_aspect_ratio")
    val posterArtAspectRatio: PosterAspectRatio?,
    @SerializedName("poster_art_uri")
    val posterArtUri: String?,
    val title: String?,
    val type: ProgramType?
)
