/*
 * Wraps a ProfileGroupData for the profile screen, shows its availability as visibility and saves
 * it through a Parcel. The group is written with no type header and read back straight through the
 * ProfileGroupData creator, so both sides must stay in step.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import ru.lorveren.moretv.profile.domain.model.ProfileGroupData

data class ProfileGroupState(
    val group: ProfileGroupData
) : Parcelable {

    val isVisible: Boolean
        get() = group.isAvailable

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written inline so that CREATOR can read it back with the ProfileGroupData creator
        group.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * The getter builds a new unavailable instance on each access, so isVisible is false for
         * it.
         */
        val empty: ProfileGroupState
            get() = ProfileGroupState(ProfileGroupData(isAvailable = false))

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileGroupState> {
            override fun createFromParcel(parcel: Parcel): ProfileGroupState {
                val group = parcelableCreator<ProfileGroupData>().createFromParcel(parcel)

                return ProfileGroupState(
                    group = group
                )
            }

            override fun newArray(size: Int): Array<ProfileGroupState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
