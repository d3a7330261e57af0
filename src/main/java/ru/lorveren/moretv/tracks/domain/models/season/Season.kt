/*
 * Season model that @Parcelize makes Parcelable, so it can be passed in Android Bundles and
 * Intents.
 */
package ru.lorveren.moretv.tracks.domain.models.season

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.lorveren.moretv.common.models.TrackType

/**
 * Dates stay as raw Strings, unparsed; tracksInSeasonInfo may be null, unlike the zero-filled
 * SeasonInfo.empty.
 */
@Parcelize
data class Season(
    val id: Int,
    val hubId: String,
    val projectId: Int,
    val title: String,
    val alias: String,
    val canonicalUrl: String,
    val closeDate: String,
    val description: String,
    val isActive: Boolean,
    val number: Int,
    val releaseDate: String,
    val slug: String,
    val tracksInSeasonInfo: SeasonInfo?,
    val viewType: TrackType
) : Parcelable
