/*
 * Holds a badge's text and optional colour strings and passes them through an Android Parcel.
 * writeToParcel writes the three strings in field order, and the Parcel constructor reads them
 * back in that same order, so the two must change together.
 */
package ru.lorveren.more.tv.project_card.data.models

import android.os.Parcel
import android.os.Parcelable

data class BadgeData(
    val text: String,
    val textColor: String? = null,
    val backgroundColor: String? = null
): Parcelable {
    /**
     * The !! throws if the first slot holds null; writeToParcel never writes one there because
     * text is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeData> {
        override fun createFromParcel(parcel: Parcel): BadgeData {
            return BadgeData(parcel)
        }

        override fun newArray(size: Int): Array<BadgeData?> {
            return arrayOfNulls(size)
        }
    }

}
