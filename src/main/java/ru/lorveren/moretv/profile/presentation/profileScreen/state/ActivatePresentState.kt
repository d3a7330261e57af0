/*
 * Models the present-activation action as two Parcelable singletons, idle Default and in-flight
 * Proceeding. Each object writes one int, and its own CREATOR reads that int back and returns the
 * same instance, so identity and when-checks still hold after a restore.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

sealed class ActivatePresentState: Parcelable {
    object Default : ActivatePresentState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {

            override fun createFromParcel(parcel: Parcel): Default {
                // Consumes the int written above so the parcel position stays aligned for whatever
                // is read next.
                requireNotNull(parcel.readInt())
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                // Creator arrays start with every slot null, and the caller fills them.
                return Array(size) { null }
            }

        }
    }
    object Proceeding : ActivatePresentState() {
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
