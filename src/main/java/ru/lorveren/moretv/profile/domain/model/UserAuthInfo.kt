/*
 * Represents the user's sign-in state: signed out, signed in by email, or signed in through a
 * named social account. All three cases are Parcelable, with generated code for the data classes
 * and hand-written code for the singleton.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UserAuthInfo : Parcelable {

    object Unauthorized : UserAuthInfo() {

        @JvmField
        val CREATOR: Parcelable.Creator<Unauthorized> = Creator()

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        class Creator : Parcelable.Creator<Unauthorized> {
            override fun createFromParcel(parcel: Parcel): Unauthorized = parcel.run { readInt(); Unauthorized }
            override fun newArray(size: Int): Array<Unauthorized?> = arrayOfNulls(size)
        }
    }

    @Parcelize
    data class AuthWithEmail(val email: String) : UserAuthInfo()

    @Parcelize
    data class SocialAccount(val name: String) : UserAuthInfo()
}
