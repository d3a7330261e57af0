/*
 * Represents whether a sale offer can be shown, as a sealed Parcelable type that can be matched
 * exhaustively. The singleton case writes its own parcel form, while @Parcelize generates it for
 * the offer case.
 */
package ru.lorveren.moretv.profile.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SaleInfo : Parcelable {

    object SaleUnavailable : SaleInfo() {

        @JvmField
        val CREATOR: Parcelable.Creator<SaleUnavailable> = Creator()

        override fun describeContents(): Int = 0

        /**
         * Writes one placeholder int, which createFromParcel must read back so the parcel's read
         * position stays in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

        class Creator : Parcelable.Creator<SaleUnavailable> {
            // Returns the existing singleton, not a new instance, so identity checks still match
            // after unparcelling.
            override fun createFromParcel(parcel: Parcel): SaleUnavailable = parcel.run { readInt(); SaleUnavailable }
            override fun newArray(size: Int): Array<SaleUnavailable?> = arrayOfNulls(size)
        }
    }

    @Parcelize
    data class SaleAvailable(
        val title: String?,
        val subtitle: String?,
        val buttonText: String?,
        val modifierId: Int?
    ) : SaleInfo()
}
