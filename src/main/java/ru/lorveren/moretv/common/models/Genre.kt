/*
 * Genre has a mutable label and is compared and hashed by id alone. It is parcelled by writing id
 * then label, and Creator reads them back in that order.
 */
package ru.lorveren.moretv.common.models

import android.os.Parcel
import android.os.Parcelable

class Genre(
    val id: Int,
    var label: String) : Parcelable {

    companion object {
        const val ALL_ID = 0

        /**
         * Android looks up this static CREATOR field to rebuild parcelled genres.
         */
        @JvmField val CREATOR: Parcelable.Creator<Genre> = Creator()

        /**
         * ALL uses id 0, so it equals any Genre with that id, whatever its label.
         */
        val ALL = Genre(ALL_ID, "Все")
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Genre) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label)
    }

    class Creator : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            return Genre(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }
}
