/*
 * Groups a track with its project and optional season, plus mutable favourite and impression
 * fields.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class TrackFullInfo(
    val project: Project,
    val season: Season?,
    val track: Track,
    var inFavourites: Boolean? = false,
    var isLike: ImpressionsType? = ImpressionsType.like
) {}
