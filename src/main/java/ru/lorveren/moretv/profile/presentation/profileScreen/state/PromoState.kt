/*
 * Holds the promo information for the profile screen and passes it through a Parcel, casting
 * promoInfo to Parcelable on write and back to PromoInfo on read, so that the class name that
 * writeParcelable stores can select the creator.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.state

import android.os.Parcel
import android.os.Parcelable

import ru.lorveren.moretv.profile.domain.model.PromoInfo

data class PromoState(
    val promoInfo: PromoInfo = PromoInfo.Unavailable
) : Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(promoInfo as Parcelable, flags)
    }

    companion object CREATOR : Parcelable.Creator<PromoState> {
        override fun createFromParcel(parcel: Parcel): PromoState {
            return PromoState(
                promoInfo = parcel.readParcelable<Parcelable>(PromoState::class.java.classLoader) as PromoInfo
            )
        }

        override fun newArray(size: Int): Array<PromoState?> {
            return arrayOfNulls(size)
        }
    }
}
