/*
 * Holds one channel together with the program it is showing, as a Parcelable item for the TV
 * screen. The private parcel constructor and writeToParcel handle the same ten fields in the same
 * order, so the two must always change together. CREATOR hands that constructor to the Android
 * framework. calculateProgress turns the program's start and end dates and the current time into
 * an elapsed fraction.
 */
package ru.lorveren.moretv.tvscreen.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.joda.time.DateTime
import ru.lorveren.moretv.common.extensions.toDateTimeSupport
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class ChannelItem(
    val id: Int,
    val label: String,
    val channelGallery: GalleryImage,
    val isAvailable: Boolean,
    val accessLabel: String,
    val programImageUrl: String?,
    val programStartTime: String,
    val programLabel: String,
    val programStartDate: Date,
    val programEndDate: Date
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; every string except
     * programImageUrl goes through !!, so a null there throws. The availability flag comes back
     * from an int, where any non-zero value means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable<GalleryImage>(ChannelItem::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date
    )

    // Share of the program already elapsed; 0 before it starts or when it has no length
    fun calculateProgress(): Float {
        val start = programStartDate.toDateTimeSupport().millis.toDouble()
        val now = DateTime.now().millis.toDouble()
        // Example: start 10:00 and end 11:00 give a duration of 3,600,000 ms; at 10:15 the result
        // is 900,000 / 3,600,000 = 0.25. The value is not capped, so after the end it goes above
        // 1.
        return if (start > now)
            0F
        else if (duration() != 0.0)
            ((now - start) / duration()).toFloat()
        else
            0F
    }

    /**
     * The length in milliseconds as a Double; it is negative if the end date comes before the
     * start date.
     */
    private fun duration(): Double =
        (programEndDate.toDateTimeSupport().millis - programStartDate.toDateTimeSupport().millis).toDouble()

    /**
     * The boolean is written as 1 or 0, and both dates are written as Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label)
        parcel.writeParcelable(channelGallery, flags)
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeString(accessLabel)
        parcel.writeString(programImageUrl)
        parcel.writeString(programStartTime)
        parcel.writeString(programLabel)
        parcel.writeSerializable(programStartDate)
        parcel.writeSerializable(programEndDate)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ChannelItem> {
        override fun createFromParcel(parcel: Parcel): ChannelItem {
            return ChannelItem(parcel)
        }

        override fun newArray(size: Int): Array<ChannelItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelItem> = Creator()
    }
}
