/*
 * Holds one day of the week for a picker, as a Parcelable. It carries a string resource id with
 * its format arguments, a today flag, the Joda LocalDate and a mutable selection flag.
 */
package ru.lorveren.moretv.tvscreen.presentation.model

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class DayOfWeekItem(
    val titleRes: Int,
    val textArgs: List<String>,
    val isToday: Boolean,
    val date: LocalDate,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. The argument list is rebuilt with
     * createStringArrayList, and the date is cast back from Serializable.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as LocalDate,
        parcel.readInt() != 0
    )

    /**
     * Both booleans are written as 1 or 0, and the date is written as Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleRes)
        parcel.writeStringList(textArgs)
        parcel.writeInt(if (isToday) 1 else 0)
        parcel.writeSerializable(date)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int =
        0

    class Creator : Parcelable.Creator<DayOfWeekItem> {
        override fun createFromParcel(parcel: Parcel): DayOfWeekItem {
            return DayOfWeekItem(parcel)
        }

        override fun newArray(size: Int): Array<DayOfWeekItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOfWeekItem> = Creator()
    }
}
