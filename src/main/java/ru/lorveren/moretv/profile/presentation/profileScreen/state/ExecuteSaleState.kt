/*
 * Tracks the sale action as idle Default, in-flight Proceeding, or Error with a message, all
 * Parcelable. The two singletons write one int and come back as the same instance. Error writes
 * only its text, and its companion object serves as the CREATOR, building a new Error from that
 * string.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

sealed class ExecuteSaleState: Parcelable {

    object Default : ExecuteSaleState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {

            override fun createFromParcel(parcel: Parcel): Default {
                // Consumes the int written by writeToParcel so later reads start at the right
                // position.
                requireNotNull(parcel.readInt())
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return Array(size) { null }
            }

        }
    }

    object Proceeding : ExecuteSaleState() {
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

    /**
     * Because this is a data class, two Errors with the same text are equal, so a restored Error
     * compares equal to the one that was saved.
     */
    data class Error(val errorText: String): ExecuteSaleState() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(errorText)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                // The text is written non-null, so the !! holds for parcels made by writeToParcel.
                return Error(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }

}
