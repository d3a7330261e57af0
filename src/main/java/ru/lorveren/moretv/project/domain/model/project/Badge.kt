/*
 * Holds three nullable strings, text, badgeColor and textColor, and parcels them in that order.
 */
package ru.lorveren.moretv.project.domain.model.project

import android.os.Parcel
import android.os.Parcelable

data class Badge(
    val text: String?,
    val badgeColor: String?,
    val textColor: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            // Reads without !!, so null fields written by writeToParcel come back as null and not
            // as an error.
            return Badge(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This order must mirror createFromParcel; the colors are kept as strings and are not parsed
     * here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(badgeColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }
}
