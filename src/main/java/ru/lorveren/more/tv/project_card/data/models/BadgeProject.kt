/*
 * Holds a badge's text and styling and carries it through an Android Parcel. writeToParcel writes
 * the seven fields in declaration order, and createFromParcel reads them back in that same order,
 * so adding or moving a field means changing both.
 */
package ru.lorveren.more.tv.project_card.data.models

import android.os.Parcel
import android.os.Parcelable

data class BadgeProject(
    val text: String,
    val textColor: String?,
    val backgroundColor: String?,
    val horizontalPadding: Int,
    val verticalPadding: Int,
    val textSize: Int,
    val badgeCorner: Int,
): Parcelable {

    /**
     * A null backgroundColor yields this fixed hex colour; textColorOrDefault below falls back the
     * same way for text.
     */
    fun badgeColorOrDefault() = backgroundColor ?: "#ce2226"

    fun textColorOrDefault() = textColor ?: "#FFFFFF"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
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

    companion object CREATOR : Parcelable.Creator<BadgeProject> {
        override fun createFromParcel(parcel: Parcel): BadgeProject {
            // The !! on text holds for parcels written here, since writeToParcel always writes the
            // non-null text first.
            return BadgeProject(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BadgeProject?> {
            return arrayOfNulls(size)
        }
    }
}
