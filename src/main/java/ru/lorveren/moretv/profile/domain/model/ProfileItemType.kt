/*
 * Defines the fixed set of profile menu entries, each a singleton that carries a string resource
 * id for its label and a drawable resource id for its icon. Every entry implements Parcelable by
 * hand. Its writeToParcel puts a single int marker, and its Creator reads that int back and
 * returns the same singleton rather than building a new object. An entry passed through a Bundle
 * or Intent therefore comes back as the identical instance, so reference equality and exhaustive
 * when branches over the sealed type keep working after restore.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.lorveren.moretv.profile.R

/**
 * The two constructor values are Android resource ids, not text or images, and callers resolve
 * them through a Context or Resources. Parcelable is declared here, but each subtype supplies its
 * own CREATOR, because the runtime reads that field from the concrete class being unparceled.
 */
sealed class ProfileItemType(
    @StringRes val nameRes: Int,
    @DrawableRes val icon: Int
) : Parcelable {

    object ManageSubscription : ProfileItemType(R.string.pi_manage_subscription, R.drawable.ic_profile_subscription), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<ManageSubscription> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The written value is only a marker. The object has no state, so 1 just records that
            // something was written, and createFromParcel reads it and discards it.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<ManageSubscription> {
            /**
             * The framework calls this when a typed array of this entry is read, and it only
             * allocates. For example, size 3 gives an array of three nulls that the caller then
             * fills.
             */
            override fun newArray(size: Int): Array<ManageSubscription?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ManageSubscription {
                // Reading the int keeps the parcel position in step with what writeToParcel wrote,
                // so data after this entry in the same parcel is read from the right offset. The
                // value itself is never checked.
                parcel.readInt()
                // Returning the object itself, not a fresh instance, is what makes an unparceled
                // entry both == and === to ManageSubscription.
                return ManageSubscription
            }
        }
    }

    /**
     * This entry uses the same marker-int scheme as ManageSubscription, and only the label and
     * icon ids differ.
     */
    object ContinueWatching : ProfileItemType(R.string.pi_continue_watching, R.drawable.ic_continue_watching), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<ContinueWatching> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<ContinueWatching> {
            override fun newArray(size: Int): Array<ContinueWatching?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ContinueWatching {
                parcel.readInt()
                return ContinueWatching
            }
        }
    }

    object Favorites : ProfileItemType(R.string.pi_favorites, R.drawable.ic_profile_favorites), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<Favorites> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Favorites> {
            override fun newArray(size: Int): Array<Favorites?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Favorites {
                parcel.readInt()
                return Favorites
            }
        }
    }

    object ConnectTv : ProfileItemType(R.string.pi_connect_tv, R.drawable.ic_profile_connect_tv), Parcelable {
        @JvmField val CREATOR: Parcelable.Creator<ConnectTv> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<ConnectTv> {
            override fun newArray(size: Int): Array<ConnectTv?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ConnectTv {
                parcel.readInt()
                return ConnectTv
            }
        }
    }

    object WriteInChat : ProfileItemType(R.string.pi_write_in_chat, R.drawable.ic_profile_chat), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<WriteInChat> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<WriteInChat> {
            override fun newArray(size: Int): Array<WriteInChat?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): WriteInChat {
                parcel.readInt()
                return WriteInChat
            }
        }
    }

    object FAQ : ProfileItemType(R.string.pi_questions_answers, R.drawable.ic_profile_qa), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<FAQ> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<FAQ> {
            override fun newArray(size: Int): Array<FAQ?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): FAQ {
                parcel.readInt()
                return FAQ
            }
        }
    }

    object WriteEmail : ProfileItemType(R.string.pi_write_letter, R.drawable.ic_profile_email), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<WriteEmail> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<WriteEmail> {
            override fun newArray(size: Int): Array<WriteEmail?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): WriteEmail {
                parcel.readInt()
                return WriteEmail
            }
        }
    }

    object Agreements : ProfileItemType(R.string.pi_agreements, R.drawable.ic_profile_agreements), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<Agreements> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Agreements> {
            override fun newArray(size: Int): Array<Agreements?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Agreements {
                parcel.readInt()
                return Agreements
            }
        }
    }

    /**
     * As with every entry here, no per-instance data crosses the parcel, so only the type identity
     * survives the round trip.
     */
    object Logout : ProfileItemType(R.string.pi_logout, R.drawable.ic_profile_logout), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<Logout> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Logout> {
            override fun newArray(size: Int): Array<Logout?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Logout {
                parcel.readInt()
                return Logout
            }
        }
    }

    /**
     * NotificationsAccent and Notifications share the pi_notifications label and differ only in
     * icon. Code that must tell them apart has to compare the objects, not nameRes.
     */
    object NotificationsAccent : ProfileItemType(R.string.pi_notifications, R.drawable.ic_notifications_accent), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<NotificationsAccent> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<NotificationsAccent> {
            override fun newArray(size: Int): Array<NotificationsAccent?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): NotificationsAccent {
                parcel.readInt()
                return NotificationsAccent
            }
        }
    }

    /**
     * This is a separate singleton from NotificationsAccent. Its Creator returns Notifications, so
     * the two stay distinct through parceling even though they show the same text.
     */
    object Notifications : ProfileItemType(R.string.pi_notifications, R.drawable.ic_notifications), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<Notifications> = Creator()

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Notifications> {
            override fun newArray(size: Int): Array<Notifications?> =
                    arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Notifications {
                parcel.readInt()
                return Notifications
            }
        }
    }
}
