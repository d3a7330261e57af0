/*
 * A genre entry with a selection flag that can be written to a Parcel and rebuilt from it; the
 * flag is stored as an int.
 */
package ru.lorveren.moretv.tvscreen.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class GenreItem(
    val id: Int,
    val label: String,
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other would misread the data.
     */
    companion object CREATOR : Parcelable.Creator<GenreItem> {
        override fun createFromParcel(parcel: Parcel): GenreItem {
            return GenreItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GenreItem?> = arrayOfNulls(size)
    }
}
