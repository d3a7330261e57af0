/*
 * SVG gallery image holding only an aspect ratio and URL. Only aspectRatio then url are parcelled,
 * and Creator reads them back in that order, so a change to one side must be mirrored in the
 * other.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

import android.os.Parcel
import android.os.Parcelable

data class SvgGalleryImage(
    override val aspectRatio: Double,
    override val url: String,
) : GalleryImageInterface {

    /**
     * Both width and height are fixed at 0, so the square extension yields 0 for every SVG image.
     */
    override val width: Int
        get() = 0
    override val height: Int
        get() = 0

    class Creator : Parcelable.Creator<SvgGalleryImage> {
        override fun createFromParcel(parcel: Parcel) = SvgGalleryImage(
            aspectRatio = parcel.readDouble(),
            url = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<SvgGalleryImage?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(aspectRatio)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SvgGalleryImage> = Creator()
    }
}
