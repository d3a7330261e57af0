/*
 * Models the steps of sending an email confirmation as a sealed set of three singleton states:
 * Default, Proceeding and Sent. Each one passes through a Parcel by writing a single int. Its
 * creator returns the same object rather than a new instance, so equality checks and when branches
 * still match after the state is restored.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

sealed class SendEmailConfirmationState : Parcelable {

    object Default : SendEmailConfirmationState() {

        override fun describeContents(): Int = 0

        // Singleton marker; the value is skipped when reading
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                // The int must be read even though its value is ignored, so that anything written
                // after it in the same Parcel is read from the right position.
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Proceeding : SendEmailConfirmationState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Follows the same marker scheme as Default; the creator below reads this int and
            // drops it.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Proceeding> = object : Parcelable.Creator<Proceeding> {
            override fun createFromParcel(parcel: Parcel): Proceeding {
                // Consumes the marker written by writeToParcel before returning the singleton.
                parcel.readInt()
                return Proceeding
            }

            override fun newArray(size: Int): Array<Proceeding?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Sent : SendEmailConfirmationState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Follows the same one-int marker scheme as the other two states.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Sent> = object : Parcelable.Creator<Sent> {
            override fun createFromParcel(parcel: Parcel): Sent {
                parcel.readInt()
                return Sent
            }

            override fun newArray(size: Int): Array<Sent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
