/*
 * Carries a promo long tariff's discount, description and button label, and implements Parcelable
 * by hand through its CREATOR companion. writeToParcel and createFromParcel must keep one field
 * order: the int, then the two strings.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PromoLongTariff(
    val discount: Int,
    val description: String,
    val button: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(discount)
        out.writeString(description)
        out.writeString(button)
    }

    companion object CREATOR : Parcelable.Creator<PromoLongTariff> {
        /**
         * A null string read back fails at the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = PromoLongTariff(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PromoLongTariff?> {
            return arrayOfNulls(size)
        }
    }
}
