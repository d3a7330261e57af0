/*
 * Groups optional jpeg, png and svg image lists and parcels them by hand. writeToParcel emits the
 * lists in the fixed order jpeg, png, svg, and Creator.createFromParcel reads them in that same
 * order, so the two sides must stay in step. Items go through writeParcelable, which records each
 * item's class, so bitmap and SVG images can sit in one list and each is rebuilt as its own type.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model

import android.os.Parcel
import android.os.Parcelable

data class GalleryImage(
    val jpeg: List<GalleryImageInterface?>?,
    val png: List<GalleryImageInterface?>?,
    val svg: List<GalleryImageInterface?>?,
) : Parcelable {
    class Creator : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(parcel: Parcel): GalleryImage {
            // Each list is written as a presence flag, then its size and items
            val jpeg = if (parcel.readInt() == 0) {
                null
            } else {
                buildList<GalleryImageInterface?> {
                    val n = parcel.readInt()
                    repeat(n) {
                        // GalleryImage's class loader is used to find each item's class; a null
                        // item written by writeParcelable comes back as null.
                        add(parcel.readParcelable(GalleryImage::class.java.classLoader))
                    }
                }
            }
            val png = if (parcel.readInt() == 0) {
                null
            } else {
                buildList<GalleryImageInterface?> {
                    val n = parcel.readInt()
                    repeat(n) {
                        add(parcel.readParcelable(GalleryImage::class.java.classLoader))
                    }
                }
            }
            val svg = if (parcel.readInt() == 0) {
                null
            } else {
                buildList<GalleryImageInterface?> {
                    val n = parcel.readInt()
                    repeat(n) {
                        add(parcel.readParcelable(GalleryImage::class.java.classLoader))
                    }
                }
            }

            return GalleryImage(jpeg = jpeg, png = png, svg = svg)
        }

        override fun newArray(size: Int): Array<GalleryImage?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * with(parcel) returns its block's last value, so the trailing Unit keeps the result type
     * matching the override.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (jpeg == null) {
            writeInt(0)
        } else {
            // For example listOf(a, null) is written as 1, 2, then a's class and data, then a null
            // marker.
            writeInt(1)
            writeInt(jpeg.size)
            jpeg.forEach { parcelable ->
                writeParcelable(parcelable, flags)
            }
        }

        if (png == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(png.size)
            png.forEach { parcelable ->
                writeParcelable(parcelable, flags)
            }
        }

        if (svg == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(svg.size)
            svg.forEach { parcelable ->
                writeParcelable(parcelable, flags)
            }
        }

        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryImage> = Creator()
        /**
         * All three lists are null, so Empty parcels as three zero flags.
         */
        val Empty = GalleryImage(null, null, null)
    }
}
