/*
 * Bundles a project id with an optional gallery image and an optional badge, and flattens them to
 * a Parcel in the order id, image, badge. The badge is written inline after an int presence flag,
 * 1 when present and 0 when null, not as a nested Parcelable. The Parcel constructor reads each
 * slot back in the same order, so writer and reader must change together.
 */
package ru.lorveren.more.tv.project_card.data.models

import android.os.Parcel
import android.os.Parcelable

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class CardProjectData(
    val projectId: Int,
    val galleryImage: GalleryImage?,
    val badgeData: BadgeData?

): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(CardProjectData::class.java.classLoader),
        // A zero flag marks an absent badge
        if (parcel.readInt() != 0) BadgeData.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(projectId)
        parcel.writeParcelable(galleryImage, flags)
        badgeData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardProjectData> {
        override fun createFromParcel(parcel: Parcel): CardProjectData {
            return CardProjectData(parcel)
        }

        override fun newArray(size: Int): Array<CardProjectData?> {
            return arrayOfNulls(size)
        }
    }

}
