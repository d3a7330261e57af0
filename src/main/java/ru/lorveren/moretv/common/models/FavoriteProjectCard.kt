/*
 * Carries a favorited project record across Android Parcel boundaries. writeToParcel writes id,
 * type, externalId and createdAt, then hands the same parcel to the nested ProjectCard. CREATOR
 * reads them back in exactly that order.
 */
package ru.lorveren.moretv.common.models

import android.os.Parcel
import android.os.Parcelable

data class FavoriteProjectCard( val id: Int,
                                val type: String,
                                val externalId: Int,
                                val createdAt: String,
                                val project: ProjectCard): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeInt(externalId)
        parcel.writeString(createdAt)
        project.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteProjectCard> {
        /**
         * Reads must mirror writeToParcel's order, since the nested card continues from the same
         * parcel position. A field added in one place must be added at the same spot in the other.
         */
        override fun createFromParcel(parcel: Parcel): FavoriteProjectCard {
            return FavoriteProjectCard(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                ProjectCard.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FavoriteProjectCard?> {
            return arrayOfNulls(size)
        }
    }
}
