/*
 * Parcels an AllCast followed by a list of ShortCast that has its count written first. It calls
 * each nested type's own writer and CREATOR directly on the same parcel.
 */
package ru.lorveren.moretv.project.domain.model.project

import android.os.Parcel
import android.os.Parcelable

data class Cast(
    val allCast: AllCast,
    val shortCast: List<ShortCast>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Cast> {
        override fun createFromParcel(parcel: Parcel): Cast {
            return Cast(
                AllCast.CREATOR.createFromParcel(parcel),
                arrayListOf<ShortCast>().apply {
                    repeat(parcel.readInt()) {
                        add(ShortCast.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Cast?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        allCast.writeToParcel(parcel, flags)
        // The size has to come before the items so that the reader knows how many to read.
        parcel.writeInt(shortCast.size)
        shortCast.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
