/*
 * Holds the profile screen's notification banner flags, derives from them which action a banner
 * click should take, and saves and restores them through a Parcel. The three booleans are written
 * as the ints 1 or 0 in a fixed order and read back in that same order, with any nonzero int read
 * as true.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

data class NotificationsBannerState(
    val isBannerShown: Boolean = false,
    val bannerClicked: Boolean = false,
    val permissionBlocked: Boolean = false
) : Parcelable{

    val isVisible: Boolean get() = isBannerShown

    // A click asks for the permission, or opens the settings once the system has blocked it.
    val shouldRequestNotificationPermission: Boolean get() = bannerClicked && !permissionBlocked
    /**
     * When bannerClicked is false both actions are false, and when it is true exactly one of them
     * is true.
     */
    val shouldOpenSettings: Boolean get() = bannerClicked && permissionBlocked

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isBannerShown) 1 else 0)
        dest.writeInt(if (bannerClicked) 1 else 0)
        dest.writeInt(if (permissionBlocked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationsBannerState> {
        override fun createFromParcel(parcel: Parcel): NotificationsBannerState {
            // The reads must keep the order of the writes in writeToParcel, since swapping two
            // lines would swap the flags.
            val isBannerShown = parcel.readInt() != 0
            val bannerClicked = parcel.readInt() != 0
            val permissionBlocked = parcel.readInt() != 0

            return NotificationsBannerState(
                isBannerShown = isBannerShown,
                bannerClicked = bannerClicked,
                permissionBlocked = permissionBlocked
            )
        }

        override fun newArray(size: Int): Array<NotificationsBannerState?> {
            return arrayOfNulls(size)
        }
    }
}
