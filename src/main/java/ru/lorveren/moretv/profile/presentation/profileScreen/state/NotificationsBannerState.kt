package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

internal data class NotificationsBannerState(
    val isVisible: Boolean = false,
    val shouldRequestNotificationPermission: Boolean = false,
    val shouldOpenSettings: Boolean = false
) : Parcelable{

    override fun describeContents(): Int = 0

    /**
     * Booleans are stored as ints 1 or 0 in field order. createFromParcel must read them in this
     * same order, and any nonzero value reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(if (shouldRequestNotificationPermission) 1 else 0)
        dest.writeInt(if (shouldOpenSettings) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<NotificationsBannerState> {
        override fun createFromParcel(parcel: Parcel): NotificationsBannerState {
            val isVisible = parcel.readInt() != 0
            val shouldRequestNotificationPermission = parcel.readInt() != 0
            val shouldOpenSettings = parcel.readInt() != 0

            return NotificationsBannerState(
                isVisible = isVisible,
                shouldRequestNotificationPermission = shouldRequestNotificationPermission,
                shouldOpenSettings = shouldOpenSettings
            )
        }

        override fun newArray(size: Int): Array<NotificationsBannerState?> {
            return arrayOfNulls(size)
        }
    }
}
