/*
 * Holds a track's badge, date, percent and stop time and makes them Parcelable: writeToParcel
 * writes the four fields in a fixed order, and CREATOR.createFromParcel reads them back in that
 * same order, so both must change together.
 */
package ru.lorveren.moretv.tracks.domain.models.tracks

import android.os.Parcel
import android.os.Parcelable
import ru.lorveren.moretv.common.models.TrackBadge

data class TrackView(
    val badge: TrackBadge,
    val date: String,
    val percent: Float,
    val stopTime: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TrackView> {
        override fun createFromParcel(parcel: Parcel): TrackView {
            return TrackView(
                TrackBadge.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<TrackView?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The badge is written as its enum name, which TrackBadge.valueOf turns back into the
        // constant when reading.
        parcel.writeString(badge.name)
        parcel.writeString(date)
        parcel.writeFloat(percent)
        parcel.writeInt(stopTime)
    }

    override fun describeContents(): Int = 0
}
