/*
 * Bitmap gallery image carrying pixel size, URL and aspect ratio, parcelled by hand. writeToParcel
 * writes width, height, url, aspectRatio in that order, and Creator reads them back in the same
 * order, so both sides must change together.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

import android.os.Parcel
import android.os.Parcelable

data class BitmapGalleryImage(
    override val width: Int,
    override val height: Int,
    override val url: String,
    override val aspectRatio: Double,
) : GalleryImageInterface {
    class Creator : Parcelable.Creator<BitmapGalleryImage> {
        override fun createFromParcel(parcel: Parcel) = BitmapGalleryImage(
            width = parcel.readInt(),
            height = parcel.readInt(),
            url = parcel.readString()!!,
            aspectRatio = parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<BitmapGalleryImage?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeDouble(aspectRatio)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BitmapGalleryImage> = Creator()
    }
}
