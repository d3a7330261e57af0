/*
 * Holds a genre id, alias and label, and parcels them as an int followed by two strings, the same
 * layout as Country.
 */
package ru.lorveren.moretv.project.domain.model.project

import android.os.Parcel
import android.os.Parcelable

data class Genre(
    val id: Int,
    val alias: String,
    val label: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Genre> {
        override fun createFromParcel(parcel: Parcel): Genre {
            // Reads in write order: id, then alias, then label. A null string at either string
            // position throws.
            return Genre(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Genre?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(alias)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }
}
