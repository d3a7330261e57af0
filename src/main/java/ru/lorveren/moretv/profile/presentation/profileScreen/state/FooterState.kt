/*
 * Holds the profile footer's version name, version code, user uid and two visibility flags, and
 * parcels them field by field. createFromParcel must read in exactly the order writeToParcel
 * writes: three strings, then two ints.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

data class FooterState(
        val versionName: String = "",
        val versionCode: String = "",
        val userUid: String = "",
        val isActionVisible: Boolean = false,
        val isDevMenuAvailable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionName)
        parcel.writeString(versionCode)
        parcel.writeString(userUid)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isActionVisible) 1 else 0)
        parcel.writeInt(if (isDevMenuAvailable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FooterState> {
        override fun createFromParcel(parcel: Parcel): FooterState {
            return FooterState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FooterState?> {
            return arrayOfNulls(size)
        }
    }
}
