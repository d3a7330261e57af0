/*
 * Models the email-confirmation gift as loading, available with a GiftedDays value, or
 * unavailable. The loading and unavailable states are singletons that write one int and return
 * themselves on read. GiftAvailable writes nothing of its own and hands the parcel to GiftedDays,
 * so its parcel layout is exactly that of GiftedDays.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import ru.lorveren.moretv.profile.domain.model.GiftedDays

sealed class GiftForEmailConfirmationState: Parcelable {
    object GiftLoading : GiftForEmailConfirmationState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftLoading> {

            override fun createFromParcel(parcel: Parcel): GiftLoading {
                // Consumes the int so the parcel position matches what writeToParcel wrote.
                requireNotNull(parcel.readInt())
                return GiftLoading
            }

            override fun newArray(size: Int): Array<GiftLoading?> {
                return Array(size) { null }
            }

        }
    }
    data class GiftAvailable(val giftedDays: GiftedDays): GiftForEmailConfirmationState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // No int precedes the GiftedDays data, so the reader has to start directly with the
            // GiftedDays creator.
            giftedDays.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<GiftAvailable> {
            override fun createFromParcel(parcel: Parcel): GiftAvailable {
                // Must read through the GiftedDays creator to mirror the delegated write above.
                return GiftAvailable(parcelableCreator<GiftedDays>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<GiftAvailable?> {
                // Every slot starts null, and the caller fills it later.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcels the same way as GiftLoading, and the restored value is this same instance.
     */
    object GiftUnavailable : GiftForEmailConfirmationState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftUnavailable> {

            override fun createFromParcel(parcel: Parcel): GiftUnavailable {
                requireNotNull(parcel.readInt())
                return GiftUnavailable
            }

            override fun newArray(size: Int): Array<GiftUnavailable?> {
                return Array(size) { null }
            }

        }
    }
}
