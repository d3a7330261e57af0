/*
 * Wraps a single link string as a Parcelable, so that Cast can write it into a parcel and read it
 * back inline.
 */
package ru.lorveren.moretv.project.domain.model.project

import android.os.Parcel
import android.os.Parcelable

data class AllCast(
    val link: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AllCast> {
        override fun createFromParcel(parcel: Parcel): AllCast {
            // The link is the only value written, so this reads one string, and !! throws if that
            // string is null.
            return AllCast(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AllCast?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }
}
