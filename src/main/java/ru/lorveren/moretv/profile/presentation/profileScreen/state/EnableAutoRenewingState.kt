/*
 * Models the enable-auto-renewal action as two Parcelable singletons, idle Default and in-flight
 * Proceeding. Both share one wire format: a single int that the matching CREATOR reads and
 * discards before returning the existing instance, so a restored state is the same object as the
 * original.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

sealed class EnableAutoRenewingState: Parcelable {
    object Default : EnableAutoRenewingState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {

            override fun createFromParcel(parcel: Parcel): Default {
                // Reading the int keeps the parcel position in step with writeToParcel; the value
                // itself does not choose the result.
                requireNotNull(parcel.readInt())
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return Array(size) { null }
            }

        }
    }
    object Proceeding : EnableAutoRenewingState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Proceeding> {

            override fun createFromParcel(parcel: Parcel): Proceeding {
                requireNotNull(parcel.readInt())
                return Proceeding
            }

            override fun newArray(size: Int): Array<Proceeding?> {
                return Array(size) { null }
            }

        }
    }
}
