/*
 * Holds a country's id, code and label, and writes them to and reads them from an Android Parcel.
 */
package ru.lorveren.moretv.common.models

import android.os.Parcel
import android.os.Parcelable

class Country(
    val id: Int,
    val code: String,
    val label: String
) : Parcelable {

    /**
     * The field order here must match the reads in createFromParcel: int id, then code, then
     * label.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // A null string in the parcel makes the non-null assertion throw.
            return Country(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
