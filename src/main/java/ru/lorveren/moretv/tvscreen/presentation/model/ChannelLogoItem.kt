/*
 * Carries a channel logo as a Parcelable list item, with a colour gallery, a black-and-white
 * gallery and a selection flag. isSelected is a var, so the UI can toggle it in place. Because
 * this is a data class, isSelected still takes part in equals and hashCode, so toggling it changes
 * how the item compares with others.
 */
package ru.lorveren.moretv.tvscreen.presentation.model

import android.os.Parcel
import android.os.Parcelable
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class ChannelLogoItem(
    val id: Int,
    val channelColorGallery: GalleryImage,
    val channelBlackWhiteGallery: GalleryImage,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; both galleries are required through !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable<GalleryImage>(ChannelLogoItem::class.java.classLoader)!!,
        parcel.readParcelable<GalleryImage>(ChannelLogoItem::class.java.classLoader)!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeParcelable(channelColorGallery, flags)
        parcel.writeParcelable(channelBlackWhiteGallery, flags)
        // The boolean is stored as an int, 1 or 0.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int =
        0

    class Creator : Parcelable.Creator<ChannelLogoItem> {
        override fun createFromParcel(parcel: Parcel): ChannelLogoItem {
            return ChannelLogoItem(parcel)
        }

        override fun newArray(size: Int): Array<ChannelLogoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelLogoItem> = Creator()
    }
}
