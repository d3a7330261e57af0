/*
 * Parcelable range of track numbers within a season, with a total.
 */
package ru.lorveren.moretv.tracks.domain.models.season

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonInfo(
    val firstTrackNumInSeason: Int,
    val lastTrackNumInSeason: Int,
    val total: Int
) : Parcelable {

    companion object {

        /**
         * One shared all-zero instance, which works because every property is a read-only val.
         */
        val empty = SeasonInfo(0, 0, 0)
    }
}
