/*
 * Holds a link, a player link and optional query params and makes them Parcelable; a marker int
 * written before the params, 0 when absent and 1 when present, tells createFromParcel whether to
 * read them.
 */
package ru.lorveren.moretv.tracks.domain.models.tracks

import android.os.Parcel
import android.os.Parcelable

data class TrackVod(
    val link: String,
    val playerLink: String,
    val queryParams: QueryParams?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TrackVod> {
        override fun createFromParcel(parcel: Parcel): TrackVod {
            return TrackVod(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else QueryParams.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TrackVod?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(playerLink)
        if (queryParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The params are written inline into this same parcel, so QueryParams.CREATOR reads
            // them back from the same position.
            queryParams.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0
}
