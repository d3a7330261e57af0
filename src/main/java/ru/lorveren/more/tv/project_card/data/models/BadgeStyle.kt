/*
 * Holds badge styling without text and carries it through an Android Parcel. writeToParcel writes
 * the six fields in declaration order, and createFromParcel reads them back in that same order, so
 * any field change must touch both.
 */
package ru.lorveren.more.tv.project_card.data.models

import android.os.Parcel
import android.os.Parcelable

data class BadgeStyle(
    val textColor: String?,
    val backgroundColor: String?,
    val horizontalPadding: Int,
    val verticalPadding: Int,
    val textSize: Int,
    val badgeCorner: Int,
): Parcelable {

    /**
     * Falls back to a fixed hex colour when backgroundColor is null, as textColorOrDefault does
     * for text.
     */
    fun badgeColorOrDefault() = backgroundColor ?: "#ce2226"

    fun textColorOrDefault() = textColor ?: "#FFFFFF"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
        parcel.writeInt(horizontalPadding)
        parcel.writeInt(verticalPadding)
        parcel.writeInt(textSize)
        parcel.writeInt(badgeCorner)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BadgeStyle> {
        override fun createFromParcel(parcel: Parcel): BadgeStyle {
            return BadgeStyle(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        /**
         * Gives an array of the requested size with every slot null, for parcelled arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<BadgeStyle?> {
            return arrayOfNulls(size)
        }
    }
}
