/*
 * Holds a country id, code and label, and parcels them as an int followed by two strings, in that
 * order.
 */
package ru.lorveren.moretv.project.domain.model.project

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val id: Int,
    val code: String,
    val label: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // Reads id, code and label in the order that writeToParcel writes them; !! throws on a
            // null string.
            return Country(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Changing this order without changing createFromParcel would swap code and label when the
     * parcel is read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }
}
